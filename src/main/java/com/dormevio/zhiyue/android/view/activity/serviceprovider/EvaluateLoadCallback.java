/*
 * Handles a page of a product's reviews. The progress bar shows while loading. On success the
 * adapter takes the page, no-more-data is marked when the page says so, and the title gets the
 * total count; an empty or failed result shows the no-data text.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class EvaluateLoadCallback implements AsyncQueryTask.ActionCallback {
    final ServiceEvaluateListActivity activity;

    EvaluateLoadCallback(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object o, int page) {
        // The raw ActionCallback hands over an Object, and this cast assumes ReviewMetas; any
        // other type throws ClassCastException.
        this.handleReviews(e, (ReviewMetas) o, page);
    }

    @Override
    public void onBegin() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleReviews(Exception e, ReviewMetas metas, int page) {
        // INVISIBLE keeps the bar's space in the layout, where GONE would let the layout shift.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.evaluateAdapter.stopRefresh();
        // A failure means an exception, a null result or a nonzero code. It shows the same no-data
        // text as an empty page and leaves the title unchanged.
        if (e == null && metas != null && metas.getCode() == 0) {
            List<ReviewMeta> reviews = metas.getData();
            if (reviews != null && reviews.size() > 0) {
                // setData replaces the rows shown rather than appending to them.
                activity.evaluateAdapter.setData(reviews);
                // getPage() may be null here, as the check below it also allows.
                if (metas.getPage() != null && !metas.getPage().hasMore()) {
                    activity.evaluateAdapter.setNoMoreData();
                }
            } else {
                activity.evaluateAdapter.showNoData("暂无数据");
            }
            // Runs for every successful response, empty or not; EvaluateReloadCallback overrides
            // it to do nothing.
            showTotal(metas);
        } else {
            activity.evaluateAdapter.showNoData("暂无数据");
        }

    }

    void showTotal(ReviewMetas metas) {
        String totalCount;
        // Without a page object the title shows 0; with total_count 12 it shows 12 in the title
        // format.
        if (metas.getPage() != null) {
            totalCount = "" + metas.getPage().getTotal_count();
            activity.titleView.setText(String.format(activity.getString(R.string.service_evaluate_title), totalCount));
        } else {
            totalCount = "0";
            activity.titleView.setText(String.format(activity.getString(R.string.service_evaluate_title), totalCount));
        }
    }
}
