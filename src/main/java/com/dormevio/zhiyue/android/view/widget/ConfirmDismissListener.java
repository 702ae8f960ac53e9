/*
 * Click handler that dismisses its dialog only when no result listener was given and the confirmed
 * flag is true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConfirmDismissListener implements View.OnClickListener {

    final OnOffDialog.OnOffResultListener listener;
    final boolean confirmed;
    final Dialog dialog;

    ConfirmDismissListener(
            OnOffDialog.OnOffResultListener listener,
            boolean confirmed,
            Dialog dialog
    ) {
        this.listener = listener;
        this.confirmed = confirmed;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A non-null listener or a false confirmed flag leaves the dialog open, and no result is
        // reported in either case.
        if (listener == null && confirmed) {
            dialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
