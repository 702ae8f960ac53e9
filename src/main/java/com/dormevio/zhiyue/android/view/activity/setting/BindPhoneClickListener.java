/*
 * Dialog button handler that opens the VIP phone-binding screen from the settings activity,
 * passing null and the mode string "bind" to VipBindPhoneActivity.start.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements CuttDialog.ClickListener {
    final SettingActivity activity;

    BindPhoneClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the navigation so the whole click is
        // recorded as one action.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipBindPhoneActivity.start(activity, null, "bind");
        NBSActionInstrumentation.onClickEventExit();
    }
}
