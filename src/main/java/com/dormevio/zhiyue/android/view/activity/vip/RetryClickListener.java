/*
 * Retry button handler for the failed login dialog. It clears the code inputs through the
 * callback's controller and calls the keyboard toggle with false on the first verify code input.
 * Both calls sit between the agent's click hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements CuttDialog.ClickListener {
  final LoginResultCallback callback;

  RetryClickListener(LoginResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    callback.controller.clearCodeInputs();
    KeyboardUtils2.toggleKeyboard(
        callback.controller.verifyCodeInput1, callback.controller.activity, false);
    NBSActionInstrumentation.onClickEventExit();
  }
}
