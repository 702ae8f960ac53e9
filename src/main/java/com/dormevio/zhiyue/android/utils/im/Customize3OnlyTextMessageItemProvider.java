package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * How a text card message shows in a chat.
 */
public class Customize3OnlyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3OnlyTextMessage> {
}
