package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
/**
 * The "全文" link after a cut photo post summary: opens the whole post.
 */
class PhotoLinkClickSpan extends ClickableSpan {
	final BasePostsViewHolder owner;
	final Context context;

	PhotoLinkClickSpan(BasePostsViewHolder owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		owner.openArticleDetail(context, owner.article, false);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(owner.defaultTextColor);
		ds.setUnderlineText(false);
	}
}
