package com.dormevio.zhiyue.android.feed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
/**
 * An @mention in a photo post: opens the post, where the mentioned users are listed.
 */
class PhotoMentionClickSpan extends ClickableSpan {
	final BasePostsViewHolder owner;

	PhotoMentionClickSpan(BasePostsViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View widget) {
		owner.openArticleDetail(widget.getContext(), owner.article, false);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(owner.defaultTextColor);
		ds.setUnderlineText(false);
	}
}
