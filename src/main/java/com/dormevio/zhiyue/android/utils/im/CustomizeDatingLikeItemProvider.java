package com.dormevio.zhiyue.android.utils.im;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * How a dating like message shows in a chat.
 */
public class CustomizeDatingLikeItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingLikeMessage> {
}
