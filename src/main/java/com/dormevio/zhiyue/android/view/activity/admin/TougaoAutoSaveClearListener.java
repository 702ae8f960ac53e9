/*
 * Handles a click by recording through UserSettings that the tip was closed for the stored user
 * id, then hiding the activity's floating views. The user id and settings object are fixed when
 * the listener is built, so a listener for a different user must be built anew.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.UserSettings;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoAutoSaveClearListener implements View.OnClickListener {
    final String userId;
    final TougaoAutoSaveActivity activity;
    final UserSettings userSettings;

    TougaoAutoSaveClearListener(TougaoAutoSaveActivity tougaoAutoSaveActivity, UserSettings userSettings, String str) {
        this.activity = tougaoAutoSaveActivity;
        this.userSettings = userSettings;
        this.userId = str;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The closed state is recorded before the views are hidden.
        this.userSettings.markTipClosed(this.userId);
        this.activity.hideFloatingViews();
        NBSActionInstrumentation.onClickEventExit();
    }

}
