/*
 * Dialog button handler that opens SettingSNSConnectionActivity from the settings activity, inside
 * instrumentation enter and exit calls that mark the start and end of the click.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SnsConnectionClickListener implements CuttDialog.ClickListener {
    final SettingActivity activity;
    SnsConnectionClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The settings activity itself is the launching context, so the new screen opens on top of
        // it.
        SettingSNSConnectionActivity.start(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
