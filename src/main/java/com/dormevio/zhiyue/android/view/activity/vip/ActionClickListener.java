/*
 * Handles a dialog button press by showing a toast and then starting a logout task for the
 * dialog's activity, handing the task the logout callback given to this listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.LogoutTask;
import com.dormevio.zhiyue.android.view.task.StartupLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements CuttDialog.ClickListener {
    final StartupLoader.LogoutCallback callback;
    final String message;
    final VipDialog owner;

    /**
     * All three values are fixed at construction. The message is only the toast text, and the
     * callback is passed unchanged to the logout task.
     */
    ActionClickListener(VipDialog vipDialog, String str, StartupLoader.LogoutCallback logoutCallback) {
        this.owner = vipDialog;
        this.message = str;
        this.callback = logoutCallback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ToastUtils.showToast(this.owner.activity, this.message);
        // The toast is shown before the task is built, and both use the same activity taken from
        // the owning dialog.
        LogoutTask logoutTask = new LogoutTask(this.owner.activity);
        logoutTask.setCallback(this.callback);
        logoutTask.execute(new Void[0]);
        NBSActionInstrumentation.onClickEventExit();
    }
}
