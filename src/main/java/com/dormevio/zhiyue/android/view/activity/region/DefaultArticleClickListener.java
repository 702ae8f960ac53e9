/*
 * Opens the tapped article and logs a plain article click for it, with an unknown action type
 * instead of a type derived from the article. Unlike the other article listeners here, it makes no
 * pin or keyword check, and it opens the article before building the log entry.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DefaultArticleClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		ArticleOpener opener = new ArticleOpener(adapter.activity.getActivity());
		opener.openArticle(article.getId(), false, 1);
		// The zero-based adapter position is shifted by one, so row 0 is logged as position 1.
		ActionLogs.LogRequest l = ActionLogs.articleClick(adapter.activity.clipId, article.getId(), position + 1,
				ActionLogs.ActionType.UNKNOW, adapter.encodedParams);
		Analytics.log(l);
		NBSActionInstrumentation.onClickEventExit();
	}

	DefaultArticleClickListener(SecondGoodsListActivity.GoodsAdapter adapter,
			ArticleBvo article, int position) {
		super();
		this.adapter = adapter;
		this.article = article;
		this.position = position;
	}

	final SecondGoodsListActivity.GoodsAdapter adapter;
	final ArticleBvo article;
	final int position;

}
