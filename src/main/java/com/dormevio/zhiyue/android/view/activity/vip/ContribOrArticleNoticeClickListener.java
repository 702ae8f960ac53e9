/*
 * Handles a tap on a normal message: it logs a notice action and opens either the message's
 * contribution or, if there is none, its article. The contribution is logged as a NORMAL action
 * and the article as UNKNOW. Each opens through the tabloid helper when the message has a
 * non-empty tabloid item id.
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
class ContribOrArticleNoticeClickListener implements View.OnClickListener {

	ContribOrArticleNoticeClickListener(MessageAdapter.NormalMessageHolder holder,
			Message message) {
		this.holder = holder;
		this.message = message;
	}

	final MessageAdapter.NormalMessageHolder holder;
	final Message message;

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// A contribution's id is opened as an article through articleHelper, not through
		// openContrib, and the pending list is left untouched.
		if (message.getContrib() != null) {
			Analytics.log(ActionLogs.create(ActionLogs.NoticeSource.MESSAGE_NOTICE,
					message.getContrib().getId(), ActionLogs.ActionType.NORMAL));
			if (StringUtils.isNotEmpty(message.getTabloidItemId())) {
				holder.adapter.articleHelper.openTabloidArticle(message.getTabloidItemId(),
						message.getContrib().getId());
			} else {
				holder.adapter.articleHelper.openArticle(message.getContrib().getId(),
						false, 1);
			}
		} else {
			Analytics.log(ActionLogs.create(ActionLogs.NoticeSource.MESSAGE_NOTICE,
					message.getArticle().getId(), ActionLogs.ActionType.UNKNOW));
			if (StringUtils.isNotEmpty(message.getTabloidItemId())) {
				holder.adapter.articleHelper.openTabloidArticle(message.getTabloidItemId(),
						message.getArticle().getId());
			} else {
				holder.adapter.articleHelper.openArticle(message.getArticle().getId(),
						false, 1);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
