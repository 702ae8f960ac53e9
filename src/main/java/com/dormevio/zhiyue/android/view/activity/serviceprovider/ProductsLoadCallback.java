/*
 * Delivers a product query result to BaseServicePersonProviderInfoActivity. showProducts is called
 * only when there is no exception, the result is non-null and its code is 0; every other outcome
 * is ignored, and onBegin does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ProductsLoadCallback implements AsyncQueryTask.ActionCallback {
    ProductsLoadCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception ex, Object result, int resultFrom) {
        onProductsLoaded(ex, (ProductMetas) result, resultFrom);
    }

    @Override
    public void onBegin() {
    }

    public void onProductsLoaded(Exception ex, ProductMetas result, int resultFrom) {
        if (ex == null && result != null && result.getCode() == 0) {
            this.activity.showProducts(result.getData());
        }
    }

    final BaseServicePersonProviderInfoActivity activity;
}
