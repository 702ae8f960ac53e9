/*
 * Handles the cancel button of the microphone permission dialog by bracketing the click with the
 * instrumentation enter and exit hooks, and takes no other action.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements CuttDialog.ClickListener {
    final PermissionRationaleHandler permissionListener;

    CancelClickListener(PermissionRationaleHandler permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls stay paired so the instrumentation records one complete click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
