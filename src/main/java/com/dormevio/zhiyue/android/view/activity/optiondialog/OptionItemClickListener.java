/*
 * Handles a tap on one option row. It dismisses the shared dialog, then, if a callback was given,
 * passes it the row's name TextView. That view is found from the stored row view, not from the
 * clicked view.
 */
package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OptionItemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final OptionBottomDialog.OptionClickListener callback;
    final View itemView;

    OptionItemClickListener(Dialog dialog,
                            OptionBottomDialog.OptionClickListener callback,
                            View itemView) {
        this.dialog = dialog;
        this.callback = callback;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dismiss runs before the callback, so the dialog is already closing when the caller's
        // code runs. With a null callback the tap only closes the dialog.
        this.dialog.dismiss();
        if (this.callback != null)
            this.callback.onOptionClick((TextView) this.itemView.findViewById(R.id.name));
        NBSActionInstrumentation.onClickEventExit();
    }
}
