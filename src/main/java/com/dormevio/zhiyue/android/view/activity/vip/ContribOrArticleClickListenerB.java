/*
 * Handles a tap on an article message row. It empties the adapter's pending list, then opens the
 * message's contribution when one is present. Otherwise it logs an UNKNOW notice action for the
 * article and opens that article. A message without either leaves only the cleared list.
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
class ContribOrArticleClickListenerB implements View.OnClickListener {

	ContribOrArticleClickListenerB(MessageAdapter.ArticleMessageHolder holder,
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
			// openContrib takes the blacklist flag as a number, so a true flag is passed as 1 and
			// a false one as 0.
			int codeEnable = holder.adapter.zhiyueApplication.getModel()
					.getUser().getCodeBlackList() ? 1
					: 0;
			holder.adapter.openContrib(holder.adapter.activity,
					message.getContrib(), codeEnable);
		} else if (message.getArticle() != null) {
			String articleId = message.getArticle().getId();
			Analytics.log(ActionLogs.create(ActionLogs.NoticeSource.MESSAGE_NOTICE,
					articleId, ActionLogs.ActionType.UNKNOW));
			// The tabloid path needs a non-empty tabloid item id; with no such id the article
			// opens through openArticle with false and 1.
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
