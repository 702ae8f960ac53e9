/*
 * Clickable span on the login screen that opens a page through WebPageLauncher. It passes the
 * vip_login_protocol string and the mp_url string. The launch sits between the instrumentation
 * agent's click hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginProtocolSpan extends ClickableSpan {
  final VipCodeLoginController controller;

  LoginProtocolSpan(VipCodeLoginController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    WebPageLauncher.open(
        controller.activity,
        controller.activity.getString(R.string.vip_login_protocol),
        controller.activity.getString(R.string.mp_url),
        false,
        false,
        null,
        true);
    NBSActionInstrumentation.onClickEventExit();
  }

  /**
   * The base method is not called, so the link color is never applied; the only change made to the
   * paint is turning underline off.
   */
  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);
  }
}
