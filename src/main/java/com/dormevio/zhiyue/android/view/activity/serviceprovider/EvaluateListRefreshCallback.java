/*
 * Bridges LoadMoreController's callbacks to the evaluation list activity. The availability
 * callback triggers loadEvaluations and the load-more callback triggers loadMoreEvaluations, and
 * neither passes on its argument.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class EvaluateListRefreshCallback implements LoadMoreController.LoadMoreCallback {
    final ServiceProviderEvaluateListActivity activity;

    EvaluateListRefreshCallback(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreAvailable(boolean available) {
        activity.loadEvaluations();
    }

    @Override
    public void onLoadMore(List<Object> list) {
        activity.loadMoreEvaluations();
    }
}
