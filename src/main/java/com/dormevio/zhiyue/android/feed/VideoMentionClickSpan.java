package com.dormevio.zhiyue.android.feed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
/**
 * An @mention in a video post: opens the post, where the mentioned users are listed.
 */
class VideoMentionClickSpan extends ClickableSpan {
	final BasePostsViewHolder owner;

	VideoMentionClickSpan(BasePostsViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View widget) {
		owner.openArticleDetail(widget.getContext(), owner.article, true);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(owner.defaultTextColor);
		ds.setUnderlineText(false);
	}
}
