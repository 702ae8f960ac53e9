/*
 * Ok-button listener for a confirm dialog. It passes the activity, the dialog and the ConfirmBvo's
 * ok action to CuttDialog.handleConfirmButton.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConfirmOkClickListener implements View.OnClickListener {
    final Activity val$activity;
    final ConfirmBvo val$confirmBvo;
    final Dialog val$dialog;

    ConfirmOkClickListener(Activity activity, Dialog dialog, ConfirmBvo confirmBvo) {
        this.val$activity = activity;
        this.val$dialog = dialog;
        this.val$confirmBvo = confirmBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The map is null and no jobId is added, unlike in JobInviteClickListener, so the ok
        // action is used exactly as stored.
        CuttDialog.handleConfirmButton(this.val$activity, this.val$dialog, this.val$confirmBvo.getOk(), null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
