/*
 * Load-more callback for the recommendation list whose two hooks are empty, so loaded pages and
 * the no-more flag cause no extra work here.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class CarpoolRecommendListCallback implements LoadMoreController.LoadMoreCallback {
    final CarpoolRecommendActivity recommendActivity;

    CarpoolRecommendListCallback(CarpoolRecommendActivity activity) {
        this.recommendActivity = activity;
    }

    @Override
    public void onLoadMore(List<Object> list) {
    }

    @Override
    public void onLoadMoreAvailable(boolean noMore) {
    }
}
