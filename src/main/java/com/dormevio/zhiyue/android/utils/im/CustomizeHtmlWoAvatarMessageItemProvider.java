package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * How an HTML card shown without avatar message shows in a chat.
 */
public class CustomizeHtmlWoAvatarMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeHtmlWoAvatarMessage> {
}
