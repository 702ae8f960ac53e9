package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.FocusChangeHelper;

/**
 * 焦点变化处理器，视图获得焦点时记录对应的用户 id
 */
class AddrMapBindFocusListener implements FocusChangeHelper.OnFocusChangedListener {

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
  AddrMapBindFocusListener(ServiceProductEditAddrMapActivity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
  }

  @Override
  public void onFocusChanged(View view, boolean hasFocus) {
    // Unlike AddrMapFocusHandler, this listener never dismisses a dialog. It saves the user id
    // only when focus is gained and ignores focus loss.
    if (hasFocus) {
      ZhiyueApplication.getInstance().getUserSettings().saveUserId(userId);
    }
  }

}
