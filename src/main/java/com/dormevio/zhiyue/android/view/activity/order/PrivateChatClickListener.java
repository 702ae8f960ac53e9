/*
 * Click handler on the order detail screen that opens a private chat with the order's buyer. If
 * the signed-in user is that buyer, it shows a toast saying a message cannot be sent to oneself
 * instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrivateChatClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    PrivateChatClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // StringUtils.equals compares the current user's id with the buyer's user id, and the chat
        // starts only when they differ, using the buyer's name and id.
        if (!(StringUtils.equals(((ZhiyueApplication) activity.getApplication())
                .getModel().getUser().getId(), activity.order.getBuyer().getUserId()))) {
            ChattingLauncher.startPrivateChatting(this.activity.getActivity(),
                    activity.order.getBuyer().getName(), activity.order.getBuyer().getUserId());
        } else {
            ToastUtils.showText(activity.getApplicationContext(), R.string.error_dont_send_to_self);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
