/*
 * View click handler that hands logout to SettingActivity.logout, wrapped in instrumentation enter
 * and exit calls that mark the start and end of the click.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.logout();
        NBSActionInstrumentation.onClickEventExit();
    }
}
