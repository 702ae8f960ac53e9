/*
 * Click handler that opens the activity's link input dialog, pre-filled with the last link stored
 * in the activity's user settings, with the work wrapped in instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplySettingsClickListener implements View.OnClickListener{
    final TougaoAutoSaveActivity activity;

    ApplySettingsClickListener(TougaoAutoSaveActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The last link is read when the click happens, so each click uses the value stored at
        // that moment.
        activity.showLinkInputDialog(activity.userSettings.getLastLink());
        NBSActionInstrumentation.onClickEventExit();
    }
}
