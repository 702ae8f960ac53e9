/*
 * Cancel-button listener that hands the activity, the dialog and the ConfirmBvo's cancel action to
 * CuttDialog.handleConfirmButton.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

@NBSInstrumented
final class ConfirmCancelWithMapClickListener implements View.OnClickListener {
    final Activity val$activity;
    final ConfirmBvo val$confirmBvo;
    final Dialog val$dialog;

    ConfirmCancelWithMapClickListener(Activity activity, Dialog dialog, ConfirmBvo confirmBvo) {
        this.val$activity = activity;
        this.val$dialog = dialog;
        this.val$confirmBvo = confirmBvo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Unlike ConfirmCancelClickListener, this passes a new, empty HashMap instead of null.
        // Each click therefore gives handleConfirmButton a fresh map with no entries.
        CuttDialog.handleConfirmButton(this.val$activity, this.val$dialog, this.val$confirmBvo.getCancel(), new HashMap());
        NBSActionInstrumentation.onClickEventExit();
    }
}
