/*
 * Handles a tap on a red packet message: it tags the statistics center, logs a message-notice
 * action against the message's item id, then opens the receive detail screen for the packet the
 * message carries. Logging always runs before navigation.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketClickListener implements View.OnClickListener {
    final Message message;
    final MessageAdapter.RedPacketHolder holder;

    RedPacketClickListener(MessageAdapter.RedPacketHolder holder, Message message) {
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

        // The message must carry red packet data. Its id is read without a check and passed, with
        // the adapter's activity, to the detail screen's start method.
        RedPacketData redPacketData = message.getRedPacket();
        RedPacketReceiveDetailActivity.start(holder.adapter.activity, redPacketData.getRedPacketId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
