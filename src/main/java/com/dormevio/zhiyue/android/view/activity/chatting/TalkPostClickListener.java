/*
 * Opens the article of the post card that MpInfoResponseHandler shows. On a tap it logs an article
 * event for the item's id, then builds an ArticleOpener on the handler's activity with the
 * application's feature flag and opens the article by that id. The work sits between the NBS
 * click-enter and click-exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostDataItem;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TalkPostClickListener implements View.OnClickListener {

	/**
	 * Gives access to the activity that the article is opened from.
	 */
	final MpInfoResponseHandler handler;

	final TalkPostDataItem item;

	TalkPostClickListener(MpInfoResponseHandler handler,
			TalkPostDataItem item) {
		super();
		this.handler = handler;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		Analytics.onEvent(ActionLogs.articleLog(item.getArticleId(), 0, ""));
		// The opener is built on each tap, using the feature flag read from the application at
		// that moment.
		ArticleOpener articleOpener = new ArticleOpener(handler.activity, ZhiyueApplication
				.getInstance().isFeatureEnabled());
		articleOpener.openArticle(item.getArticleId(), false, 1, 0, false);

		NBSActionInstrumentation.onClickEventExit();
	}
}
