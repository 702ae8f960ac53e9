/*
 * Click handler that empties the login controller's phone number field by setting its text to an
 * empty string. The call sits between the instrumentation agent's click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearInputListener implements View.OnClickListener {
  final VipCodeLoginController controller;

  ClearInputListener(VipCodeLoginController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    controller.phoneEdit.setText("");
    NBSActionInstrumentation.onClickEventExit();
  }
}
