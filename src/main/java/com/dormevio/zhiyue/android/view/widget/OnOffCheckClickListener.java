/*
 * Button listener for OnOffDialog. It closes the dialog and reports whether the content view's
 * cb_enable checkbox is checked.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OnOffCheckClickListener implements View.OnClickListener {
    final OnOffDialog.OnOffResultListener val$listener;
    final Dialog val$dialog;
    final View val$view;

    OnOffCheckClickListener(Dialog dialog, OnOffDialog.OnOffResultListener onOffResultListener, View view) {
        this.val$dialog = dialog;
        this.val$listener = onOffResultListener;
        this.val$view = view;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog closes before the callback, but the checkbox is read from the captured
        // content view, which keeps its state after dismissal.
        this.val$dialog.dismiss();
        // A null listener means the click only closes the dialog.
        if (this.val$listener != null) {
            this.val$listener.onResult(v, ((CheckBox) this.val$view.findViewById(R.id.cb_enable)).isChecked());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
