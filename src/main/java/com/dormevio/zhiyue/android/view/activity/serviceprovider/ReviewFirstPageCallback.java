/*
 * Handles the first page of reviews for ServiceProviderEvaluateListActivity. It shows the progress
 * bar when the query begins, then hides it, ends the adapter's refresh, and either fills the
 * adapter or shows the no-data message. On a successful response it also sets the title from the
 * page's total count, using 0 when no page info is present. An exception, null response or nonzero
 * code shows only the no-data message and leaves the title as it was.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class ReviewFirstPageCallback implements AsyncQueryTask.ActionCallback {
    final ServiceProviderEvaluateListActivity activity;

    ReviewFirstPageCallback(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object o, int page) {
        // The result object is cast to ReviewMetas, so any other type throws ClassCastException.
        this.handleReviews(e, (ReviewMetas) o, page);
    }

    @Override
    public void onBegin() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleReviews(Exception e, ReviewMetas metas, int page) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.adapter.stopRefresh();
        // A code of 0 is the success case; any other value takes the failure branch.
        if (e == null && metas != null && metas.getCode() == 0) {
            String totalCount;
            if (metas.getData() != null && metas.getData().size() > 0) {
                List<ReviewMeta> reviews = metas.getData();
                if (reviews != null && reviews.size() > 0) {
                    activity.adapter.setData(reviews);
                    // getPage() may be null here, as the check below it also allows for.
                    if (metas.getPage() != null && !metas.getPage().hasMore()) {
                        activity.adapter.setNoMoreData();
                    }
                } else {
                    activity.adapter.showNoData("暂无数据");
                }
            } else {
                activity.adapter.showNoData("暂无数据");
            }

            if (metas.getPage() != null) {
                // For example, a total count of 12 puts "12" into the service_evaluate_title
                // format.
                totalCount = "" + metas.getPage().getTotal_count();
                activity.titleText.setText(String.format(activity.getString(R.string.service_evaluate_title), totalCount));
            } else {
                totalCount = "0";
                activity.titleText.setText(String.format(activity.getString(R.string.service_evaluate_title), totalCount));
            }
        } else {
            activity.adapter.showNoData("暂无数据");
        }

    }
}
