/*
 * Sends a verification code to the number typed on the change-phone screen. The number must pass
 * the format check and then the activity's validatePhone before AccountInfoLoader is asked to
 * send. SendCodeCallback receives this listener and the number, and uses them to update the
 * activity with the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 验证码发送监听
 * 1. 获取手机号，校验合法性
 * 2. 手机号无误，调用接口发送验证码
 * 3. 发送结果交给 SendCodeCallback 处理
 */
@NBSInstrumented
class ChangePhoneSendCodeListener implements View.OnClickListener {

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
  ChangePhoneSendCodeListener(ServiceProductEditChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // The number is read from the edit_phone_num field at click time, not from a stored value.
    String phone = ((AutoHideSoftInputEditView) activity.findViewById(R.id.edit_phone_num)).getText().toString();
    // A badly formed number shows the format error toast and stops before any request is made.
    if (!StringUtils.isValidPhone(phone)) {
      ToastUtils.showToast(activity.getActivity(), R.string.error_mobile_num_format);
      // Both early returns call onClickEventExit first, so every enter hook gets a matching exit.
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    // When the activity's validatePhone returns false, this handler stops without showing anything
    // itself.
    if (!activity.validatePhone(phone)) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    // Each click builds a new loader. SendCodeCallback makes the send button unclickable while the
    // request runs.
    new AccountInfoLoader(ZhiyueApplication.getInstance().getModel()).sendVerifyCode(phone,
        new SendCodeCallback(this, phone));
    NBSActionInstrumentation.onClickEventExit();
  }

}
