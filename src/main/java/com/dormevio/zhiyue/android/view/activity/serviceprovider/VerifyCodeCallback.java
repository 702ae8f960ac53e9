/*
 * Handles the code check started by ChangePhoneSubmitListener. The clicked submit view is
 * unclickable while the check runs. If the check fails, the view becomes clickable again and the
 * server message, or a generic one, is shown. If it succeeds, the activity finishes with
 * RESULT_OK, the verified phone and the entered name.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 验证码验证完成回调
 * 1. 如果验证成功，返回新电话与名称
 * 2. 如果验证失败，显示错误信息
 */
class VerifyCodeCallback implements AsyncQueryTask.ActionCallback {

  /**
   * Owner submit listener.
   */
  final ChangePhoneSubmitListener owner;

  /**
   * The clicked view.
   */
  final View view;

  /**
   * The phone to be verified.
   */
  final String phone;

  /**
   * Constructor.
   * 
   * @param owner
   *          Owner submit listener.
   * @param view
   *          The clicked view.
   * @param phone
   *          The phone to be verified.
   */
  VerifyCodeCallback(ChangePhoneSubmitListener owner, View view, String phone) {
    this.owner = owner;
    this.view = view;
    this.phone = phone;
  }

  @Override
  public void onBegin() {
    // Blocks repeat submits until the result arrives.
    view.setClickable(false);
  }

  @Override
  public void handle(Exception ex, Object result, int seq) {
    onVerifyResult(ex, (MemberVerifyMeta) result, seq);
  }

  public void onVerifyResult(Exception ex, MemberVerifyMeta result, int seq) {
    // Failure is an exception, a null result, or any code other than 0.
    if (ex != null || result == null || result.getCode() != 0) {
      String message = result != null && StringUtils.isNotEmpty(result.getMessage()) ? result.getMessage() : owner.activity.getString(R.string.error_unknown);
      // Only the failure path makes the view clickable again, because on success the activity
      // closes instead.
      view.setClickable(true);
      ToastUtils.showMessage(owner.activity.getActivity(), message);
      return;
    }
    Intent intent = new Intent();
    // The phone is the value captured at click time, not re-read from the field, so an edit made
    // during verification is not returned.
    intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE, phone);
    // The name is read when the result arrives, so it matches the field at that moment.
    intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_NAME, owner.activity.nameInput.getText().toString());
    owner.activity.setResult(Activity.RESULT_OK, intent);
    owner.activity.finish();
  }

}
