/*
 * Click listener that holds a dialog fragment together with its dialog; a click dismisses the
 * stored dialog, and the instrumentation enter and exit calls bracket that dismiss so the tap is
 * tracked.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FragmentDismissClickListener implements View.OnClickListener {
    final DingSuccessDialogFragment fragment;
    final Dialog dialog;

    FragmentDismissClickListener(DingSuccessDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
