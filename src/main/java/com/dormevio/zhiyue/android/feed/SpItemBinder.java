package com.dormevio.zhiyue.android.feed;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * A feed row that binds one item (shop, order, job, resume ...) for a user. The feed calls attach
 * with the user and then bind with the item; each row overrides the step it has under its own
 * name, and every other step hands on to the next one.
 */
public interface SpItemBinder {

	default void attach(Context context, User user) {
		bindUser(context, user);
	}

	default void bindUser(Context context, User user) {
		onUserUpdated(context, user);
	}

	default void onUserUpdated(Context context, User user) {
	}

	default void bind(Context context, MixFeedItemBvo item, User user) {
		bindItem(context, item, user);
	}

	default void bindItem(Context context, MixFeedItemBvo item, User user) {
		bindData(context, item, user);
	}

	default void bindData(Context context, MixFeedItemBvo item, User user) {
		bindView(context, item, user);
	}

	default void bindView(Context context, MixFeedItemBvo item, User user) {
		bindFeedItem(context, item, user);
	}

	default void bindFeedItem(Context context, MixFeedItemBvo item, User user) {
	}
}
