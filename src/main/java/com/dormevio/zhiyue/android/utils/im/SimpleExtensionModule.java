package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.IExtensionModule;

/**
 * The chat input bar's extension module of the app: the plain bar with no plug-ins of its own.
 */
public class SimpleExtensionModule implements IExtensionModule {
}
