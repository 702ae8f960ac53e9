/*
 * Click handler that sends the user from the chat screen to the VIP login screen, started with the
 * activity's getActivity context.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * vip页面跳转登录
 */
@NBSInstrumented
class VipLoginClickListener implements View.OnClickListener {

    final ChattingRongCloundActivity activity;

    VipLoginClickListener(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The enter and exit instrumentation calls wrap the navigation, so keep the exit call
        // after the body.
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        VipLoginActivity.start(activity.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
}
