/*
 * Dialog button listener that passes the gender fixed at construction to
 * VipInfoActivityV2.updateGender. Unlike ClearGenderClickListener, it does not touch the radio
 * buttons itself and leaves them to the update path.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GenderClickListener implements CuttDialog.ClickListener {
    final VipInfoActivityV2 activity;
    final int gender;

    GenderClickListener(VipInfoActivityV2 activity, int gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.updateGender(gender);
        NBSActionInstrumentation.onClickEventExit();
    }
}
