/*
 * Handles the option that keeps the current phone on the change-phone screen. Whenever it changes,
 * the other option is set to the opposite state. Checking it turns off the new-phone field, the
 * code field and the send button, and hides the verification panel.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 取消当前电话修改选择监听器
 * 1. 切换另一选项的选中状态
 * 2. 选中时禁用手机号验证
 */
class ChangePhoneModeOffListener implements CompoundButton.OnCheckedChangeListener {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditChangePhoneActivity activity;

  /**
   * Constructor.
   * 
   * @param activity Outer activity instance.
   */
  ChangePhoneModeOffListener(ServiceProductEditChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Setting modeOnCheckBox to the opposite keeps exactly one option checked. The other box's
    // listener sets this box back to the state it already has, and CompoundButton does not notify
    // again when the state is unchanged, so the listeners do not loop.
    activity.modeOnCheckBox.setChecked(!isChecked);
    // Unchecking does nothing more here, because ChangePhoneModeOnListener re-enables the inputs
    // when its box becomes checked.
    if (isChecked) {
      activity.phoneView.setEnabled(false);
      activity.codeView.setEnabled(false);
      activity.sendCodeButton.setEnabled(false);
      activity.sendCodeButton.setSelected(false);
      activity.verifyPanel.setVisibility(View.GONE);
    }
  }

}
