package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.view.widget.FocusChangeHelper;

/**
 * 焦点变化处理器
 * 1. 当视图获得焦点时，记录对应的用户 id
 * 2. 无论焦点如何变化，都关闭对话框
 */
class AddrMapFocusHandler implements FocusChangeHelper.OnFocusChangedListener {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditAddrMapActivity activity;

  /**
   * The user id to be saved.
   */
  final String userId;

  /**
   * Constructor.
   * 
   * @param activity
   *          Outer activity instance.
   * @param userId
   *          The user id to be saved.
   */
  AddrMapFocusHandler(ServiceProductEditAddrMapActivity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
  }

  /**
   * Saves the user id when the view gains focus, then dismisses the dialog.
   */
  @Override
  public void onFocusChanged(View view, boolean hasFocus) {
    // Only gaining focus saves the user id. Losing focus saves nothing, so the id from the last
    // view that gained focus stays saved.
    if (hasFocus) {
      ZhiyueApplication.getInstance().getUserSettings().saveUserId(userId);
    }
    // The dialog is dismissed on every focus change, whether focus is gained or lost.
    DialogUtils.dismissDialog(activity.getActivity());
  }

}
