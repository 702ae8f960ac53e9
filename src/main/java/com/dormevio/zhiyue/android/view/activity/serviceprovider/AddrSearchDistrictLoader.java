/*
 * A background query step that fetches the app's district info from the shared application model
 * and stores it in qr.result for the AsyncQueryTask it extends.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 基本城市信息加载步骤
 * 1. 查询基本城市信息
 */
class AddrSearchDistrictLoader extends AsyncQueryTask<AppDistrict> {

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
  AddrSearchDistrictLoader(ServiceProductEditAddrSearchActivity activity) {
    // The activity reference is stored, but query does not read it.
    this.activity = activity;
  }

  @Override
  protected void query(QueryResult qr) throws Exception {
    // Any exception from the model call passes out of query, as its throws clause allows.
    qr.result = ZhiyueApplication.getInstance().getModel().appAppDistrictInfo();
  }

}
