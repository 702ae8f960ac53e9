package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.slidingmenu.lib.SlidingMenu;

/**
 * 侧滑菜单回调
 * 1. 调用活动的 close()
 */
class ProviderMenuCloseListener implements SlidingMenu.OnClosedListener {

  /**
   * Outer activity instance.
   */
  final ServiceProviderActivity activity;

  /**
   * Constructor.
   * 
   * @param activity Outer activity instance.
   */
  ProviderMenuCloseListener(ServiceProviderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClosed() {
    // Checks no state; every onClosed call forwards straight to close().
    activity.close();
  }

}
