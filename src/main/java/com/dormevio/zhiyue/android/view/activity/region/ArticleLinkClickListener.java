/*
 * Handles a tap on an article row in the goods list. It marks the current article source on the
 * shared DataStatistic object, logs one click event chosen by the article's pin value and the
 * search keyword, and then opens the article. Pinned articles log their one-based row position as
 * is. Other rows subtract offset, so position 4 with offset 2 is logged as 3.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLinkClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);

		DataStatistic statistic = ZhiyueApplication.getInstance().getDataStatistic();

		// This is set before the log is built, so the statistic already names this source when the
		// article opens.
		statistic.setCurrentArticle("article_link");

		ActionLogs.LogRequest l;
		// Any positive pin value takes the pinned-article event, whether or not a keyword is set.
		if (article.getPin() > 0) {
			l = ActionLogs.pinnedArticleClick(adapter.activity.clipId, article.getId(), position + 1,
					ActionLogs.articleType(article), adapter.encodedParams);
		} else {
			int p = position + 1 - offset;
			// TextUtils.isEmpty treats a null keyword like an empty one, so both log the plain
			// article click.
			if (!TextUtils.isEmpty(adapter.activity.keyword))
				l = ActionLogs.searchArticleClick(adapter.activity.clipId, article.getId(), p,
						ActionLogs.articleType(article), adapter.encodedParams);
			else
				l = ActionLogs.articleClick(adapter.activity.clipId, article.getId(), p,
						ActionLogs.articleType(article), adapter.encodedParams);

		}

		Analytics.log(l);

		// The article opens only after the log request has been handed to Analytics.
		ArticleOpener opener = new ArticleOpener(adapter.activity.getActivity());
		opener.openArticle(article.getId(), false, 1);
		NBSActionInstrumentation.onClickEventExit();
	}

	ArticleLinkClickListener(SecondGoodsListActivity.GoodsAdapter adapter,
			ArticleBvo article, int position, int offset) {
		super();
		this.adapter = adapter;
		this.article = article;
		this.position = position;
		this.offset = offset;
	}

	final SecondGoodsListActivity.GoodsAdapter adapter;
	final ArticleBvo article;
	final int position;
	final int offset;
}
