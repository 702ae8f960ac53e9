/*
 * Click handler that sets the login controller's agreement check box to the opposite of its
 * current checked state. The toggle sits between the instrumentation agent's click enter and exit
 * hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CheckToggleListener implements View.OnClickListener {
  final VipCodeLoginController controller;

  CheckToggleListener(VipCodeLoginController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    controller.agreementCheckBox.setChecked(!controller.agreementCheckBox.isChecked());
    NBSActionInstrumentation.onClickEventExit();
  }
}
