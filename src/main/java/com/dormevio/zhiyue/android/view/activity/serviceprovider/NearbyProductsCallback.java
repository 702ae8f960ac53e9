/*
 * Receives the nearby-products query for ServiceDetailInfoActivity and hands the product list to
 * showNeighbourProducts, but only on success.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Products near the user, shown below the detail.
 */
class NearbyProductsCallback implements AsyncQueryTask.ActionCallback {

    final ServiceDetailInfoActivity activity;

    NearbyProductsCallback(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object data, int count) {
        ProductMetas result = (ProductMetas) data;
        // Results for a closing screen are ignored.
        if (activity.isFinishing()) {
            return;
        }
        // Unlike the other-products and review callbacks, a failure calls nothing, so the
        // neighbour section keeps whatever it already showed.
        if (e == null && result != null && result.getCode() == 0) {
            activity.showNeighbourProducts(result.getData());
        }
    }
}
