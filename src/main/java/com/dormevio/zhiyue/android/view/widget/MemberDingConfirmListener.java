/*
 * Confirm button handler for MemberDingDialogFragment's dialog: it reports true to the fragment's
 * callback when one is set, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberDingConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final MemberDingDialogFragment fragment;

    MemberDingConfirmListener(MemberDingDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a callback the click only closes the dialog, and no result is delivered.
        if (this.fragment.callback != null) {
            this.fragment.callback.onResult(true);
        }
        // The callback runs first, before the dialog closes.
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
