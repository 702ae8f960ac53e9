/*
 * Handles the cancel button of the sending progress dialog built by TougaoAutoSaveUiReceiver. A
 * click dismisses activity.progressDialog, which is reached through the receiver. The receiver
 * turns off back-key and outside-touch cancelling, so this button is how the user closes the
 * dialog.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoAutoSaveProgressDismissListener implements View.OnClickListener {
    final TougaoAutoSaveUiReceiver receiver;

    TougaoAutoSaveProgressDismissListener(TougaoAutoSaveUiReceiver tougaoAutoSaveUiReceiver) {
        this.receiver = tougaoAutoSaveUiReceiver;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.receiver.activity.progressDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
