/*
 * Click handler for an on/off dialog. It reads the cb_enable checkbox inside the given view and
 * reports the clicked view with that checkbox's checked state to the result listener, then
 * dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CheckDismissListener implements View.OnClickListener {

    final OnOffDialog.OnOffResultListener listener;
    final View view;
    final Dialog dialog;

    CheckDismissListener(
            OnOffDialog.OnOffResultListener listener,
            View view,
            Dialog dialog
    ) {
        this.listener = listener;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            // The checkbox is looked up in the stored dialog view, not in the clicked view v.
            CheckBox cb = (CheckBox) view.findViewById(R.id.cb_enable);
            listener.onResult(v, cb.isChecked());
        }
        // Dismissal runs whether or not a listener was given, so every click closes the dialog.
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
