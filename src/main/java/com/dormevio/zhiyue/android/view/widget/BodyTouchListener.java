/*
 * Click handler for a confirm button that passes the typed text to an optional input listener and
 * then dismisses the dialog. The edit box, listener and dialog are captured once at construction
 * and used on every click.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Right (confirm) button of the input dialog: hands the text typed to the listener, then closes the
 * dialog.
 */
@NBSInstrumented
final class BodyTouchListener implements View.OnClickListener {
    final EditText val$input;
    final CuttDialog.InputListener val$listener;
    final Dialog val$dialog;

    BodyTouchListener(EditText input, CuttDialog.InputListener listener, Dialog dialog) {
        this.val$input = input;
        this.val$listener = listener;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener, the click still closes the dialog and the text goes nowhere.
        if (this.val$listener != null) {
            // The text is read at click time, so an empty box gives an empty string.
            this.val$listener.onInputConfirm(v, this.val$input.getText().toString());
        }
        // The dismiss comes after the callback, so the listener runs while the dialog is still
        // open.
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
