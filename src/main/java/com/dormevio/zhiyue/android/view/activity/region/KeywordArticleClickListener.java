/*
 * Opens the tapped article, then logs one click with an unknown action type at the one-based row
 * position. A non-empty search keyword on the activity selects the search click event, and
 * otherwise the plain article click is logged. For example, row 2 during a search logs a search
 * click at position 3.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class KeywordArticleClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		ArticleOpener opener = new ArticleOpener(adapter.activity.getActivity());
		opener.openArticle(article.getId(), false, 1);

		ActionLogs.LogRequest l;
		// A null keyword counts as empty here, so it also falls to the plain article click.
		if (!TextUtils.isEmpty(adapter.activity.keyword))
			l = ActionLogs.searchArticleClick(adapter.activity.clipId, article.getId(), position + 1,
					ActionLogs.ActionType.UNKNOW, adapter.encodedParams);
		else
			l = ActionLogs.articleClick(adapter.activity.clipId, article.getId(), position + 1,
					ActionLogs.ActionType.UNKNOW, adapter.encodedParams);
		// The log is sent only after the article has been opened.
		Analytics.log(l);
		NBSActionInstrumentation.onClickEventExit();
	}

	KeywordArticleClickListener(SecondGoodsListActivity.GoodsAdapter adapter,
			ArticleBvo article, int position) {
		this.adapter = adapter;
		this.article = article;
		this.position = position;
	}

	final SecondGoodsListActivity.GoodsAdapter adapter;
	final ArticleBvo article;
	final int position;
}
