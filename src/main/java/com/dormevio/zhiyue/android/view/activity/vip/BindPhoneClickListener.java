/*
 * Click listener that opens VipChangeBindPhoneActivity from the owning VipInfoActivityV2 and
 * passes it the phone number captured when the listener was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;
    /**
     * The phone is fixed at construction, so an existing listener never sees a later change to the
     * activity's phone.
     */
    final String phone;

    BindPhoneClickListener(VipInfoActivityV2 activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipChangeBindPhoneActivity.start(activity.getActivity(), phone);
        NBSActionInstrumentation.onClickEventExit();
    }
}
