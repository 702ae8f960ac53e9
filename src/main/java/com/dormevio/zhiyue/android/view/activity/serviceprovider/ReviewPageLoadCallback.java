/*
 * Handles a later page of reviews for ServiceProviderEvaluateListActivity, with the same progress
 * and refresh handling as the first-page callback. On success with reviews it passes them to
 * adapter.setData and marks that no more data remains when the page says so. A successful response
 * with an empty list changes nothing further, while an error, a null response or a nonzero code
 * shows the no-data message. The title is never touched here.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class ReviewPageLoadCallback implements AsyncQueryTask.ActionCallback {
    final ServiceProviderEvaluateListActivity activity;

    ReviewPageLoadCallback(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object o, int page) {
        this.handleReviews(e, (ReviewMetas) o, page);
    }

    @Override
    public void onBegin() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleReviews(Exception e, ReviewMetas metas, int page) {
        // The progress bar is hidden before any branch, so it clears on failure as well.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.adapter.stopRefresh();
        if (e == null && metas != null && metas.getCode() == 0) {
            if (metas.getData() != null && metas.getData().size() > 0) {
                List<ReviewMeta> reviews = metas.getData();
                if (reviews != null && reviews.size() > 0) {
                    activity.adapter.setData(reviews);
                    if (metas.getPage() != null && !metas.getPage().hasMore()) {
                        activity.adapter.setNoMoreData();
                    }
                } else {
                    activity.adapter.showNoData("暂无数据");
                }
            }
        } else {
            activity.adapter.showNoData("暂无数据");
        }

    }
}
