/*
 * Receives the provider query for ServiceDetailInfoActivity. On success it stores the provider and
 * calls fillViews; otherwise it shows the error and closes the page, since the click handlers on
 * this page read activity.provider.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The provider of the product, fetched when the intent brought none; then the page is filled.
 */
class ProviderLoadCallback implements AsyncQueryTask.ActionCallback {

    final ServiceDetailInfoActivity activity;

    ProviderLoadCallback(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object data, int count) {
        ProviderRespMeta result = (ProviderRespMeta) data;
        if (activity.isFinishing()) {
            return;
        }
        // Code 0 with non-null data is the only success; a zero code with no data counts as
        // failure.
        if (e == null && result != null && result.getCode() == 0 && result.getData() != null) {
            activity.provider = result.getData();
            activity.fillViews();
        } else {
            // e can be null here when the server replied with an error code; showError receives it
            // as it is.
            com.dormevio.zhiyue.android.utils.ToastUtils.showError(activity, e);
            activity.finish();
        }
    }
}
