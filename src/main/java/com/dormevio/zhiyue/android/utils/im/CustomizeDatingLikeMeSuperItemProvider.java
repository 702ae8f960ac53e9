package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * How a dating super like message shows in a chat.
 */
public class CustomizeDatingLikeMeSuperItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingLikeMeSuperMessage> {
}
