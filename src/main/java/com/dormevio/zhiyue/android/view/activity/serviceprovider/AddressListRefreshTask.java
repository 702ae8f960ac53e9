/*
 * Performs the same fetch as AddressListLoadTask, asking the activity's service account manager
 * for the address list and writing it into queryParam.result, and it lets any exception from
 * listAddress escape query.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AddressListRefreshTask extends AsyncQueryTask<AddressDetailMetas> {
    AddressListRefreshTask(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<AddressDetailMetas>.QueryResult queryParam) throws Exception {
        queryParam.result = this.activity.zhiyueModel.getServiceAccountManager().listAddress();
    }

    final ServiceAddrManagerActivity activity;
}
