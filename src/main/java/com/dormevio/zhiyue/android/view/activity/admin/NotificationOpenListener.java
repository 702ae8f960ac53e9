/*
 * This click handler belongs to the sale form's notification prompt. It only passes its activity
 * to KeyboardUtils.openNotificationSettings, between the click instrumentation calls.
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
class NotificationOpenListener implements View.OnClickListener {

    final SecondHandTougaoActivity activity;

    NotificationOpenListener(SecondHandTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Nothing on the form changes here; the held activity is simply passed on.
        KeyboardUtils.openNotificationSettings(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
