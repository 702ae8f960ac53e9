/*
 * Handles the close button of the server-logout dialog opened by TaskCallback. Each click calls
 * the controller's successListener, which it reaches through the parent callback's presenter
 * field.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LogoutDialogClickListener implements CuttDialog.ClickListener {

    private final TaskCallback parent;

    LogoutDialogClickListener(TaskCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.presenter.successListener.onSuccess();
        NBSActionInstrumentation.onClickEventExit();
    }
}
