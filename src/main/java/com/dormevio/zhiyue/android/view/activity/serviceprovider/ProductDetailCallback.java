package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The product of the detail page: stored, then the provider is made sure of. Without a product the page has nothing to show and closes.
 */
class ProductDetailCallback implements AsyncQueryTask.ActionCallback {

    final ServiceDetailInfoActivity activity;

    ProductDetailCallback(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object data, int count) {
        ProductRespMeta result = (ProductRespMeta) data;
        if (activity.isFinishing()) {
            return;
        }
        if (e == null && result != null && result.getCode() == 0 && result.getData() != null) {
            activity.product = result.getData();
            activity.ensureProviderLoaded();
        } else {
            com.dormevio.zhiyue.android.utils.ToastUtils.showError(activity, e);
            activity.finish();
        }
    }
}
