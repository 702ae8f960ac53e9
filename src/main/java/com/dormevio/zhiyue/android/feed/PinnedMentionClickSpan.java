package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
/**
 * An @mention in a pinned post's summary: opens that user's profile.
 */
class PinnedMentionClickSpan extends ClickableSpan {
	final BasePostsViewHolder owner;
	final Context context;
	final String userId;

	PinnedMentionClickSpan(BasePostsViewHolder owner, Context context, String userId) {
		this.owner = owner;
		this.context = context;
		this.userId = userId;
	}

	@Override
	public void onClick(View widget) {
		UserProfileNavigator.open(context, userId, false);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(owner.defaultTextColor);
		ds.setUnderlineText(false);
	}
}
