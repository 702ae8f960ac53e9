/*
 * Handles a tap on a contribution message. It first empties the adapter's pending list. If the
 * message has a contribution, it opens that. Otherwise, if it has an article, it logs a notice
 * action and opens the article, either as a tabloid item or as a plain article. A message with
 * neither only clears the list.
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
class ContribOrArticleClickListener implements View.OnClickListener {

	ContribOrArticleClickListener(MessageAdapter.ContribMessageHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	final MessageAdapter.ContribMessageHolder holder;
	final Message message;

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		if (holder.adapter.pendingList != null) {
			holder.adapter.pendingList.clear();
		}
		if (message.getContrib() != null) {
			// The user's code blacklist flag becomes an int for openContrib: true gives 1 and
			// false gives 0.
			int codeEnable = holder.adapter.zhiyueApplication.getModel()
					.getUser().getCodeBlackList() ? 1
					: 0;
			holder.adapter.openContrib(holder.adapter.activity,
					message.getContrib(), codeEnable);
		} else if (message.getArticle() != null) {
			String articleId = message.getArticle().getId();
			Analytics.log(ActionLogs.create(ActionLogs.NoticeSource.MESSAGE_NOTICE,
					articleId, ActionLogs.ActionType.UNKNOW));
			// A non-empty tabloid item id sends the article through openTabloidArticle. An empty
			// or null id falls back to openArticle with false and 1.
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
