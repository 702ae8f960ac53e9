/*
 * Handles a tap on an item notice: it tags the statistics center, logs a message-notice action
 * against the message's item id, then opens the item as a tabloid entry or as a plain article.
 * Unlike the comment notice handler, it reads the item id straight from the message rather than
 * from an embedded article, and it passes no comment id.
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
class ItemNoticeClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.UserHolder holder;

    ItemNoticeClickListener(MessageAdapter.UserHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
        ZhiyueApplication.getInstance().getDataStatistic().getClass();
        dataStatistic.setCurrentCenter("user_center_system", null);
        Analytics.record(ActionLogs.build(ActionLogs.NoticeSource.MESSAGE_NOTICE, message.getItemId(),
                ActionLogs.ActionType.UNKNOW));

        // The item id is used in both branches. A non-blank tabloid item id only decides which
        // helper method opens it.
        if (StringUtils.isNotBlank(message.getTabloidItemId())) {
            this.holder.adapter.articleHelper.openTabloidItem(message.getTabloidItemId(), message.getItemId());
        } else {
            this.holder.adapter.articleHelper.openArticle(message.getItemId(), false, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
