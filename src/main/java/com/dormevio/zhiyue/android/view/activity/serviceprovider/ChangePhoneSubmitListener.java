/*
 * Completes the change-phone screen when the submit view is clicked. With the keep-current option
 * checked, it returns the displayed current phone and the entered name at once. Otherwise it
 * checks the formats of the typed number and code, then asks for the code to be verified.
 * VerifyCodeCallback finishes the activity only when verification succeeds. On both paths the
 * result is an Intent carrying EXTRA_PHONE and EXTRA_NAME.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 电话修改提交监听
 * 1. 如果不修改电话，返回当前电话与名称
 * 2. 如果修改电话，校验手机号与验证码格式，并验证验证码。验证成功则返回修改后的电话
 */
@NBSInstrumented
class ChangePhoneSubmitListener implements View.OnClickListener {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditChangePhoneActivity activity;

  /**
   * Constructor.
   * 
   * @param activity Outer activity instance.
   */
  ChangePhoneSubmitListener(ServiceProductEditChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // The mode is read from modeOffCheckBox alone, since the mode listeners keep modeOnCheckBox in
    // the opposite state.
    if (activity.modeOffCheckBox.isChecked()) {
      Intent intent = new Intent();
      // getText() is stored through the CharSequence overload of putExtra, while the verified path
      // stores a String.
      intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE, activity.currentPhoneView.getText());
      intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_NAME, activity.nameInput.getText().toString());
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    } else {
      // The number and the code are read from their fields at click time and checked in that
      // order, so a bad number is reported before a bad code.
      String phone = ((AutoHideSoftInputEditView) activity.findViewById(R.id.edit_phone_num)).getText().toString();
      if (!StringUtils.isValidPhone(phone)) {
        ToastUtils.showToast(activity.getActivity(), R.string.error_mobile_num_format);
        // Both early returns call onClickEventExit, matching the enter hook.
        NBSActionInstrumentation.onClickEventExit();
        return;
      }
      String verify = ((AutoHideSoftInputEditView) activity.findViewById(R.id.edit_verify_code_info)).getText().toString();
      if (!StringUtils.isValidVerifyCode(verify)) {
        ToastUtils.showToast(activity.getActivity(), R.string.error_verify_code_format);
        NBSActionInstrumentation.onClickEventExit();
        return;
      }
      ActionMessageHelper actionLoader = new ActionMessageHelper(ZhiyueApplication.getInstance().getModel());
      // The clicked view goes to VerifyCodeCallback so that it can block repeat taps while the
      // code is being checked.
      actionLoader.verifyCode(phone, verify, new VerifyCodeCallback(this, v, phone));
    }
    // Reached on both paths: after finish on the keep-current path, and after the verify request
    // is handed off on the other.
    NBSActionInstrumentation.onClickEventExit();
  }

}
