/*
 * Runnable that renders one tick of the verify-code countdown into the controller's status view,
 * then decrements the controller's countdownSeconds. While seconds remain, it asks the controller
 * to schedule the next tick. Once they reach zero, it hides the status view and shows the resend
 * layout instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class CountdownTask implements Runnable {
  final VipCodeLoginController controller;

  CountdownTask(VipCodeLoginController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    SpannableStringBuilder builder =
        new SpannableStringBuilder(
            String.format(
                controller.activity.getString(R.string.verify_code_send_status),
                controller.countdownSeconds + ""));
    // Highlights the remaining seconds, which start at offset 8 of the status text
    builder.setSpan(
        new ForegroundColorSpan(controller.activity.getResources().getColor(R.color.iOS7_d__district)),
        8,
        8 + ("" + controller.countdownSeconds).length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    controller.codeStatusView.setText(builder);

    // The text just shown uses the value before this decrement. A start of 60 therefore displays
    // 60 down to 1, and the tick that displays 1 also ends the countdown.
    controller.countdownSeconds--;
    if (controller.countdownSeconds <= 0) {
      controller.codeStatusView.setVisibility(View.GONE);
      controller.resendLayout.setVisibility(View.VISIBLE);
    } else {
      controller.scheduleCountdownTick();
    }
  }
}
