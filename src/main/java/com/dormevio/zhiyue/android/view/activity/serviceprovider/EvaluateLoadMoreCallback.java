package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Connects the load-more controller to the activity. Availability notifications call
 * loadEvaluates, and load-more requests call reloadEvaluates.
 */
class EvaluateLoadMoreCallback implements LoadMoreController.LoadMoreCallback {
    final ServiceEvaluateListActivity activity;

    EvaluateLoadMoreCallback(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreAvailable(boolean available) {
        activity.loadEvaluates();
    }

    @Override
    public void onLoadMore(List<Object> list) {
        activity.reloadEvaluates();
    }
}
