/*
 * On a click, retries SignInDialog.dismiss, wrapped in the instrumentation's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignInDismissClickListener implements View.OnClickListener {
    final SignInDialog dialog;

    SignInDismissClickListener(SignInDialog signInDialog) {
        this.dialog = signInDialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // dismiss may close the dialog or just keep the listener in place, depending on its guard.
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
