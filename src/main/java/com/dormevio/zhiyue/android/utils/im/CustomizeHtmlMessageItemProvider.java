package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * How an HTML card message shows in a chat.
 */
public class CustomizeHtmlMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeHtmlMessage> {
}
