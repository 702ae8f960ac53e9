/*
 * Handles the send-code request started by ChangePhoneSendCodeListener. The send button is made
 * unclickable when the request begins and clickable again when its result arrives. On failure it
 * shows the server message, or a generic error when there is none, and resets the send state. On
 * success it stores the result for that phone in the activity, records the send time in user
 * settings and starts the countdown with 60.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Calendar;

/**
 * 验证码发送回调
 * 1. 如果发送成功，保存 SmsResult 与 发送时间，开始倒计时
 * 2. 如果发送失败，显示错误结果，重置发送验证码按钮
 */
class SendCodeCallback implements AsyncQueryTask.ActionCallback {

  /**
   * Owner verify code send listener.
   */
  final ChangePhoneSendCodeListener owner;

  /**
   * The phone to be verified.
   */
  final String phone;

  /**
   * Constructor.
   * 
   * @param owner
   *          Owner verify code send listener.
   * @param phone
   *          The phone to be verified.
   */
  SendCodeCallback(ChangePhoneSendCodeListener owner, String phone) {
    this.owner = owner;
    this.phone = phone;
  }

  @Override
  public void onBegin() {
    owner.activity.sendCodeButton.setClickable(false);
  }

  @Override
  public void handle(Exception ex, Object result, int seq) {
    onSendSmsResult(ex, (VoSendSmsResult) result, seq);
  }

  public void onSendSmsResult(Exception ex, VoSendSmsResult result, int seq) {
    // The button is re-enabled before the outcome check, so both branches leave it clickable.
    owner.activity.sendCodeButton.setClickable(true);
    // An exception, a missing result or any result code other than 0 counts as failure.
    if (ex != null || result == null || result.getResult() != 0) {
      // The server message is used only when a result exists and its message is non-empty. An
      // exception with no result, for example, falls back to error_unknown.
      String message = result != null && StringUtils.isNotEmpty(result.getMessage()) ? result.getMessage() : owner.activity.getActivity()
          .getString(R.string.error_unknown);
      ToastUtils.showMessage(owner.activity.getActivity(), message);
      owner.activity.resetSendCodeState();
      return;
    }
    // Results are keyed by phone, so a second send to the same number replaces the earlier entry.
    owner.activity.sendSmsResults.put(phone, result);
    long now = Calendar.getInstance().getTimeInMillis();
    // The time is saved per phone, in milliseconds since the epoch.
    ZhiyueApplication.getInstance().getUserSettings().saveSendCodeTime(phone, now);
    owner.activity.startCountdown(60);
  }

}
