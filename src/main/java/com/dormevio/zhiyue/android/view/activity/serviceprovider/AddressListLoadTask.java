/*
 * Fetches the service account's address list through the activity's model and stores it in
 * queryParam.result; an exception thrown by listAddress is not caught here and escapes query to
 * its caller.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AddressListLoadTask extends AsyncQueryTask<AddressDetailMetas> {
    AddressListLoadTask(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<AddressDetailMetas>.QueryResult queryParam) throws Exception {
        queryParam.result = this.activity.zhiyueModel.getServiceAccountManager().listAddress();
    }

    final ServiceAddrManagerActivity activity;
}
