/*
 * Handles a tap on a system notice: it tags the statistics center, logs a message-notice action
 * against the embedded article's id, then opens that article either as a tabloid item or as a
 * plain article. It matches the comment notice handler except that the article opens without a
 * comment id.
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
class SystemMessageClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.NoticeHolder holder;

    SystemMessageClickListener(MessageAdapter.NoticeHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
        ZhiyueApplication.getInstance().getDataStatistic().getClass();
        dataStatistic.setCurrentCenter("user_center_system", null);
        Analytics.record(ActionLogs.build(ActionLogs.NoticeSource.MESSAGE_NOTICE, message.getArticle().getId(),
                ActionLogs.ActionType.UNKNOW));

        // The message must carry an article, since its id is read for logging and in both
        // branches. A non-blank tabloid item id picks the tabloid route.
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            this.holder.adapter.articleHelper.openTabloidItem(message.getTabloidItemId(), message.getArticle()
                    .getId());
        } else {
            this.holder.adapter.articleHelper.openArticle(message.getArticle().getId(), false, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
