/*
 * Handles a tap on a comment notice row: it tags the statistics center, logs a message-notice
 * action keyed by the embedded article's id, then opens either the tabloid item or the article at
 * the notice's comment. The holder's adapter supplies the article helper that does the opening,
 * and logging always runs before navigation.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentNoticeClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.UserHolder holder;

    CommentNoticeClickListener(MessageAdapter.UserHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
        ZhiyueApplication.getInstance().getDataStatistic().getClass();
        // The statistics center is set to the user center system tag before the action log is
        // recorded, and both happen before any screen opens.
        dataStatistic.setCurrentCenter("user_center_system", null);
        Analytics.record(ActionLogs.build(ActionLogs.NoticeSource.MESSAGE_NOTICE, message.getArticle().getId(),
                ActionLogs.ActionType.UNKNOW));

        // A non-blank tabloid item id takes priority. Otherwise the article opens with the
        // message's comment id. The message must carry an article in both branches, since its id
        // is read with no check.
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            this.holder.adapter.articleHelper.openTabloidItem(message.getTabloidItemId(), message.getArticle()
                    .getId());
        } else {
            this.holder.adapter.articleHelper.openArticleWithComment(message.getArticle().getId(), false, 1,
                    message.getCmtId());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
