/*
 * On a click, retries SignInGetDialog.dismiss, wrapped in the instrumentation's enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignInGetDismissClickListener implements View.OnClickListener {
    final SignInGetDialog dialog;

    SignInGetDismissClickListener(SignInGetDialog signInGetDialog) {
        this.dialog = signInGetDialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // dismiss either closes the dialog or leaves it open with the listener still attached,
        // depending on its guard.
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
