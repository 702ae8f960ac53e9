/*
 * Responds to a tap on an article message. It empties the pending list, then tries the
 * contribution before the article. The contribution opens through the adapter with a 1-or-0
 * blacklist flag. The article is logged and then opened, taking the tabloid route when the message
 * has a tabloid item id.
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
class ContribOrArticleClickListenerD implements View.OnClickListener {

	ContribOrArticleClickListenerD(MessageAdapter.ArticleMessageHolder holder,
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
			// The flag maps to an int for openContrib: true becomes 1 and false becomes 0.
			int codeEnable = holder.adapter.zhiyueApplication.getModel()
					.getUser().getCodeBlackList() ? 1
					: 0;
			holder.adapter.openContrib(holder.adapter.activity,
					message.getContrib(), codeEnable);
		} else if (message.getArticle() != null) {
			String articleId = message.getArticle().getId();
			Analytics.log(ActionLogs.create(ActionLogs.NoticeSource.MESSAGE_NOTICE,
					articleId, ActionLogs.ActionType.UNKNOW));
			// openTabloidArticle is chosen only for a non-empty tabloid item id. Otherwise
			// openArticle runs with false and 1.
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
