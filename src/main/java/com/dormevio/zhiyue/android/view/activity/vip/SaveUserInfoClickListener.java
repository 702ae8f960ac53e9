/*
 * Dialog button handler on the registration profile screen. It starts a LogoutTask for the app
 * with a SaveUserInfoResultCallback, and that callback finishes the activity through this
 * listener's package-visible activity field.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.LogoutTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveUserInfoClickListener implements CuttDialog.ClickListener {
    final VipCodeLoginRegestUserInfoActivity activity;

    SaveUserInfoClickListener(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        new LogoutTask(activity.app).setCallback(new SaveUserInfoResultCallback(this)).execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
