/*
 * Result handler of the query for one provider's collected services; it fills
 * ServiceCollectionsActivity's adapter with one complete list.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The collected services of one provider came: they make the whole list, with no further page.
 */
class CollectionProviderCallback implements AsyncQueryTask.ActionCallback<ProductMetas> {
    final ServiceCollectionsActivity activity;

    CollectionProviderCallback(ServiceCollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.setLoadingVisible(true);
    }

    @Override
    public void handle(Exception e, ProductMetas result, int count) {
        // The load indicator hides before the finishing check, so it goes away even when the
        // screen is closing.
        activity.setLoadingVisible(false);
        if (activity.isFinishing()) {
            return;
        }
        if (e != null || result == null || result.getCode() != 0) {
            // The generic load-failed text is shown for every failure; the server's own message is
            // not used here.
            ToastUtils.showToast(activity, R.string.load_data_failed);
            return;
        }
        activity.collectionAdapter.setData(result.getData());
        // No further page is marked, so reaching the list's bottom asks for nothing more.
        activity.collectionAdapter.setHasMore(false);
    }
}
