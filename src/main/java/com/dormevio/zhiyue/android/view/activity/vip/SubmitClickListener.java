/*
 * Handles the submit button on the phone login screen. It stops if the activity says it cannot
 * proceed, logs a NEXT event and calls the keyboard toggle. It then validates the trimmed phone
 * number. A valid number that passes canSendCode gets a verify code sent with the application's QQ
 * key, and the send is recorded. An invalid number or a failed check shows a text dialog instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
  final VipCodeLoginController controller;

  SubmitClickListener(VipCodeLoginController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // The proceed check applies only when the activity is a ZhiyueActivity; other activities skip
    // it.
    if (controller.activity instanceof ZhiyueActivity) {
      if (!((ZhiyueActivity) controller.activity).canProceed()) {
        NBSActionInstrumentation.onClickEventExit();
        return;
      }
    }
    Analytics.trackEvent(
        StatConstants.buildEvent(
            "",
            StatConstants.TrackingAction.NEXT,
            controller.entry,
            controller.entryId,
            null,
            ""));
    KeyboardUtils2.toggleKeyboard(controller.phoneEdit, controller.activity, true);
    // The number is trimmed before validation, and the trimmed form is the one stored and sent.
    String phone = KeyboardUtils2.trimPhoneNumber(controller.phoneEdit.getText().toString());
    if (!StringUtils.isPhoneNumber(phone)) {
      CuttDialog.showTextOnlyDialog(
          controller.activity,
          controller.activity.getLayoutInflater(),
          controller.activity.getString(R.string.phone_number_error),
          controller.activity.getString(R.string.phone_number_error_content),
          "",
          false,
          false,
          null);
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    // canSendCode gates the send, and recordSend is called with the same number only after
    // sendVerifyCode.
    if (controller.canSendCode(phone)) {
      controller.statEntryId = "waitcode";
      controller.phone = phone;
      String qqKey = ZhiyueApplication.getInstance().getQqKey();
      controller.sendVerifyCode(controller.phone, qqKey);
      controller.recordSend(controller.phone);
    } else {
      CuttDialog.showTextOnlyDialog(
          controller.activity,
          controller.activity.getLayoutInflater(),
          controller.activity.getString(R.string.phone_login_fail_tomuch),
          null,
          "",
          false,
          false,
          null);
    }
    NBSActionInstrumentation.onClickEventExit();
  }
}
