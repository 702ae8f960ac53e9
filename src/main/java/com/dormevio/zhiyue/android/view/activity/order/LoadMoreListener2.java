/*
 * Load-more callback for the product review list. When the list asks whether more can load, this
 * may start the next page request for the product through a loader, passing the activity's current
 * reviewsResult and a ReviewsLoadedHandler.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class LoadMoreListener2 implements LoadMoreListView.LoadMoreCallback {

    final ProductCommentListActivity activity;

    LoadMoreListener2(ProductCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canLoadMore() {
        // A request starts only when the activity's canLoadMore() returns false and no refresh is
        // running. In that case true is returned; otherwise false, and nothing is sent.
        if (!activity.canLoadMore() && !activity.isRefreshing()) {
            new AccountInfoLoader(
                    ((ZhiyueApplication) activity.getApplication()).getModel())
                    .loadMoreReviews(activity.productId, false, activity.reviewsResult,
                            true, activity.new ReviewsLoadedHandler());
            return true;
        }
        return false;
    }
}
