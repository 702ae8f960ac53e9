/*
 * Click handler that asks the message center activity to filter its messages with the code "-1".
 * The call sits between the instrumentation agent's click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AllFilterClickListener implements View.OnClickListener {
  final VipMessageCenterActivity activity;

  AllFilterClickListener(VipMessageCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    activity.filterMessages("-1");
    NBSActionInstrumentation.onClickEventExit();
  }
}
