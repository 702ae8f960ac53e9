/*
 * Receives the district lookup result for the search activity. When the result carries a city
 * name, it stores that name in activity.city. An error, a null result, null data or an empty city
 * leaves the field unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 基本城市信息加载后处理器
 * 1. 将给出的城市名称记为当前城市
 */
class AddrSearchDistrictCallback implements AsyncQueryTask.ActionCallback {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditAddrSearchActivity activity;

  /**
   * Constructor.
   * 
   * @param activity
   *          Outer activity instance.
   */
  AddrSearchDistrictCallback(ServiceProductEditAddrSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBegin() {
  }

  @Override
  public void handle(Exception ex, Object result, int seq) {
    // The cast expects the query to have produced an AppDistrict, which is the type
    // AddrSearchDistrictLoader declares.
    onDistrictResult(ex, (AppDistrict) result, seq);
  }

  public void onDistrictResult(Exception ex, AppDistrict result, int seq) {
    if (ex == null && result != null && result.getData() != null && StringUtils.isNotEmpty(result.getData().getCity())) {
      // Overwrites any city the activity held before.
      activity.city = result.getData().getCity();
    }
  }

}
