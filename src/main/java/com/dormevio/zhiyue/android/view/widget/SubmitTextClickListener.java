/*
 * Dialog button listener that hands the edit view's text to an optional CuttDialog.InputListener,
 * then closes the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class SubmitTextClickListener implements View.OnClickListener {
    final AutoHideSoftInputEditView val$editView;
    final Dialog val$dialog;
    final CuttDialog.InputListener val$inputListener;

    SubmitTextClickListener(CuttDialog.InputListener inputListener, AutoHideSoftInputEditView autoHideSoftInputEditView, Dialog dialog) {
        this.val$inputListener = inputListener;
        this.val$editView = autoHideSoftInputEditView;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.val$inputListener != null) {
            // The text is read at click time and passed as is, empty or not. No trimming or check
            // happens here.
            this.val$inputListener.onInputConfirm(v, this.val$editView.getText().toString());
        }
        // The dialog closes after the listener runs, and also when no listener is set.
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
