package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * How a dating clip card message shows in a chat.
 */
public class CustomizeDatingClipInfoItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingClipInfoMessage> {
}
