/*
 * Handles the option that changes the phone on the change-phone screen. Whenever it changes, the
 * other option is set to the opposite state. Checking it turns on the new-phone field, the code
 * field and the send button, and shows the verification panel.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 确认当前电话修改选择监听器
 * 1. 切换另一选项的选中状态
 * 2. 选中时启用手机号验证
 */
class ChangePhoneModeOnListener implements CompoundButton.OnCheckedChangeListener {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditChangePhoneActivity activity;

  /**
   * Constructor.
   * 
   * @param activity Outer activity instance.
   */
  ChangePhoneModeOnListener(ServiceProductEditChangePhoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Setting modeOffCheckBox to the opposite keeps exactly one option checked. The other box's
    // listener sets this box back to the state it already has, and CompoundButton does not notify
    // again when the state is unchanged, so the listeners do not loop.
    activity.modeOffCheckBox.setChecked(!isChecked);
    // Unchecking does nothing more here, because ChangePhoneModeOffListener disables the inputs
    // when its box becomes checked.
    if (isChecked) {
      activity.phoneView.setEnabled(true);
      activity.codeView.setEnabled(true);
      activity.sendCodeButton.setEnabled(true);
      activity.sendCodeButton.setSelected(true);
      activity.verifyPanel.setVisibility(View.VISIBLE);
    }
  }

}
