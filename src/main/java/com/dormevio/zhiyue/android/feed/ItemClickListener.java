/*
 * Click handler for a subject row: it opens the detail view of the article held in the feed item
 * captured at bind time.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
/**
 * Opens the post of a subject row.
 */
@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
	final SubjectArticleViewHolder owner;
	final Context context;
	final MixFeedItemBvo item;
	final TopicListBean subject;

	ItemClickListener(SubjectArticleViewHolder owner, Context context, MixFeedItemBvo item, TopicListBean subject) {
		this.owner = owner;
		this.context = context;
		this.item = item;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Unlike the holder-based listeners, this uses the item's own article, not owner.article.
		// A null item, or an item without an article, makes the tap do nothing.
		if (item != null && item.getArticle() != null)
			owner.openArticleDetail(context, item.getArticle(), false);
		NBSActionInstrumentation.onClickEventExit();
	}
}
