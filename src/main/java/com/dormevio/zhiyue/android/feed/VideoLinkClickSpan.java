/*
 * A clickable span that opens a post's detail page and is drawn like the text around it.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
/**
 * The "全文" link after a cut video post summary: opens the whole post.
 */
class VideoLinkClickSpan extends ClickableSpan {
	final BasePostsViewHolder owner;
	final Context context;
	final ArticleBvo article;

	VideoLinkClickSpan(BasePostsViewHolder owner, Context context, ArticleBvo article) {
		this.owner = owner;
		this.context = context;
		this.article = article;
	}

	@Override
	public void onClick(View widget) {
		// This opens the article given at construction, not the holder's current one, with the
		// video flag set.
		owner.openArticleDetail(context, article, true);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Holder's default text color with no underline, so the link looks like plain text.
		ds.setColor(owner.defaultTextColor);
		ds.setUnderlineText(false);
	}
}
