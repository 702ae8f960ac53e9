/*
 * Click listener that opens VipForgetPasswordActivity for a result under
 * VipInfoActivityV2.REQUEST_RESET_PASSWORD. The activity can then match the returned result by
 * that request code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForgetPasswordClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;

    ForgetPasswordClickListener(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipForgetPasswordActivity.startForResult(activity.getActivity(), VipInfoActivityV2.REQUEST_RESET_PASSWORD);
        NBSActionInstrumentation.onClickEventExit();
    }
}
