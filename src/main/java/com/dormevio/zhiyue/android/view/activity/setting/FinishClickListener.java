/*
 * Closes the notification settings screen when the attached view is clicked, with the finish call
 * wrapped in NBS click-tracing enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final NotificationSettingActivity activity;

    FinishClickListener(NotificationSettingActivity notificationSettingActivity) {
        this.activity = notificationSettingActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Finish runs between the two hooks, so the traced click covers it.
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
