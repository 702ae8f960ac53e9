package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;

/**
 * 中介信息加载回调
 * 1. 检查并保存中介信息
 * 2. 执行初始化
 */
class ProviderInfoLoadCallback implements BaseServicePersonProviderInfoActivity.ProviderLoadListener {

  /**
   * Outer activity instance.
   */
  final BaseServicePersonProviderInfoActivity activity;

  /**
   * Constructor.
   * 
   * @param activity
   *          Outer activity instance.
   */
  ProviderInfoLoadCallback(BaseServicePersonProviderInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBegin() {
  }

  @Override
  public void onLoaded(Exception ex, ProviderMeta result) {
    // A null result leaves provider and the screen as they were. ex is not inspected, so a
    // non-null result is used even alongside an exception.
    if (result != null) {
      activity.provider = result;
      activity.initData();
    }
  }
  
}
