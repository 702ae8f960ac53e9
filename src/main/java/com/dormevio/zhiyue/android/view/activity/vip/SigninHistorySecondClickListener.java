/*
 * Steps the sign-in history screen forward one month when its control is tapped, by calling
 * showNextMonth inside an instrumentation enter and exit pair so the tap is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SigninHistorySecondClickListener implements View.OnClickListener {
    final VipSigninHistoryctivity activity;

    SigninHistorySecondClickListener(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.activity = vipSigninHistoryctivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.activity.showNextMonth();
        NBSActionInstrumentation.onClickEventExit();
    }
}
