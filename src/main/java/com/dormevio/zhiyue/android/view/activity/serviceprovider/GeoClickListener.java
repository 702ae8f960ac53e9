/*
 * Receives the product-reviews query for ServiceDetailInfoActivity and passes the review list to
 * showLatestReview, or null when the query failed, so the screen is updated either way.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The product's reviews: the latest one is shown (none on failure).
 */
class GeoClickListener implements AsyncQueryTask.ActionCallback {

    final ServiceDetailInfoActivity activity;

    GeoClickListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object data, int count) {
        ReviewMetas result = (ReviewMetas) data;
        // A result that arrives after the screen began closing is dropped rather than touching its
        // views.
        if (activity.isFinishing()) {
            return;
        }
        activity.showLatestReview(e == null && result != null && result.getCode() == 0 ? result.getData() : null);
    }
}
