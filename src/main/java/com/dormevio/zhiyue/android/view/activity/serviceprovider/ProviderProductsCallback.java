/*
 * Receives the provider's other products for ServiceDetailInfoActivity and passes the list, or
 * null on any failure, to showOtherProducts; results are ignored once the activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The provider's other products, shown below the detail (hidden on failure).
 */
class ProviderProductsCallback implements AsyncQueryTask.ActionCallback {

    final ServiceDetailInfoActivity activity;

    ProviderProductsCallback(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object data, int count) {
        ProductMetas result = (ProductMetas) data;
        if (activity.isFinishing()) {
            return;
        }
        // Unlike NearbyProductsCallback, a failure still calls through, with null, so the section
        // is updated either way.
        activity.showOtherProducts(e == null && result != null && result.getCode() == 0 ? result.getData() : null);
    }
}
