/*
 * Serves taps on an article message. The pending list is cleared first. A contribution takes
 * priority and is opened with the user's blacklist flag. Failing that, the article is logged as a
 * notice action and opened. The article opens via the tabloid helper when a tabloid item id is
 * set, or via openArticle when none is.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContribOrArticleClickListenerC implements View.OnClickListener {

	ContribOrArticleClickListenerC(MessageAdapter.ArticleMessageHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	final MessageAdapter.ArticleMessageHolder holder;
	final Message message;

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		if (holder.adapter.pendingList != null) {
			holder.adapter.pendingList.clear();
		}
		if (message.getContrib() != null) {
			// A blacklisted user yields codeEnable 1 and any other user yields 0, and this value
			// goes straight to openContrib.
			int codeEnable = holder.adapter.zhiyueApplication.getModel()
					.getUser().getCodeBlackList() ? 1
					: 0;
			holder.adapter.openContrib(holder.adapter.activity,
					message.getContrib(), codeEnable);
		} else if (message.getArticle() != null) {
			String articleId = message.getArticle().getId();
			Analytics.log(ActionLogs.create(ActionLogs.NoticeSource.MESSAGE_NOTICE,
					articleId, ActionLogs.ActionType.UNKNOW));
			// Given a tabloid item id, say a non-empty one, openTabloidArticle receives it with
			// the article id. An empty or null id skips to the plain openArticle call.
			if (StringUtils.isNotEmpty(message.getTabloidItemId())) {
				holder.adapter.articleHelper.openTabloidArticle(message.getTabloidItemId(),
						articleId);
			} else {
				holder.adapter.articleHelper.openArticle(articleId,  false, 1);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
