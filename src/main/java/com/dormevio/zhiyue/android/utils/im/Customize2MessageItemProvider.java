package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * How a notice with a link message shows in a chat.
 */
public class Customize2MessageItemProvider extends IContainerItemProvider.MessageProvider<Customize2Message> {
}
