/*
 * Dialog confirm handler that shows a progress message, then runs a LogoutTask for the activity
 * with the activity's cacheListener as the task's listener.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.LogoutTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LogoutTaskClickListener implements CuttDialog.ClickListener {
    final SettingActivity activity;
    LogoutTaskClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.showMessage("退出中，请稍候...");
        LogoutTask logoutTask = new LogoutTask(activity);
        // The listener is attached before execute so it is in place before the task can report
        // back.
        logoutTask.setListener(activity.cacheListener);
        logoutTask.execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
