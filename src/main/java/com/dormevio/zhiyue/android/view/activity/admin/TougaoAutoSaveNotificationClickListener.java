/*
 * This handler does the same as the sale form's prompt but belongs to the auto-save post screen.
 * It passes that activity to KeyboardUtils.openNotificationSettings, between the click
 * instrumentation calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "Turn on notifications" prompt: opens the system notification settings of the app.
 */
@NBSInstrumented
class TougaoAutoSaveNotificationClickListener implements View.OnClickListener {

    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveNotificationClickListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the held activity is passed on; the draft and the form stay as they are.
        KeyboardUtils.openNotificationSettings(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
