/*
 * Runs one tick of the send-code countdown. It shows the current count on the send button and
 * decrements it. It then either asks the activity to schedule the next tick or, once the count
 * reaches zero, restores the button's label, visibility and background.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * 发送验证码后倒计时任务.
 */
class SendCodeCountdownTask implements Runnable {

  /**
   * Holds no count of its own: countdownSeconds is a field on this activity, shared with the code
   * that starts the countdown.
   */
  final ServiceProductEditChangePhoneActivity activity;

  /**
   * Constructor.
   * 
   * @param activity
   *          Outer activity instance.
   */
  SendCodeCountdownTask(ServiceProductEditChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The label shows the value before the decrement. With countdownSeconds at 3, three runs show
    // 3, 2 and 1, and the third run also restores the button.
    activity.sendCodeButton.setText(String.format(activity.getString(R.string.pay_registe_waitting_verify_code), activity.countdownSeconds));
    activity.countdownSeconds--;
    // Because the test is <= 0, a count that starts at zero or below ends after a single run.
    if (activity.countdownSeconds <= 0) {
      activity.sendCodeButton.setText(R.string.pay_registe_send_verify_code);
      activity.sendCodeButton.setVisibility(View.VISIBLE);
      activity.sendCodeButton.setBackgroundResource(R.drawable.selector_grey_to_blue_rectangle);
    } else {
      // No further tick is scheduled after the restore branch, so the chain stops by itself.
      activity.scheduleCountdown();
    }
  }

}
