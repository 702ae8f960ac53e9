/*
 * Opens the phone binding screen from the change-phone activity when the view this listener is
 * attached to is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 绑定手机点击监听器
 * 1. 跳转绑定手机页面
 */
@NBSInstrumented
class ChangePhoneBindClickListener implements View.OnClickListener {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditChangePhoneActivity activity;

  /**
   * Constructor.
   * 
   * @param activity
   *          Outer activity instance.
   */
  ChangePhoneBindClickListener(ServiceProductEditChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The enter and exit instrumentation calls bracket the handler with no early return between
    // them, so each click records both.
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // The activity's getActivity() result is the context for the launch. This handler neither
    // waits for nor reads what the binding screen returns.
    VipBindPhoneActivity.launch(activity.getActivity(), 10, null, "bind");
    NBSActionInstrumentation.onClickEventExit();
  }

}
