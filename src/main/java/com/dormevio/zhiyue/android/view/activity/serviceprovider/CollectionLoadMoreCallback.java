package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * The collections list: the list's set-up and a pull load the first page again, the list's bottom loads the page at
 * the current offset.
 */
class CollectionLoadMoreCallback implements LoadMoreController.LoadMoreCallback {

    final ServiceCollectionsActivity activity;

    CollectionLoadMoreCallback(ServiceCollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreAvailable(boolean available) {
        activity.load(true);
    }

    @Override
    public void onLoadMore(List<Object> items) {
        activity.load(false);
    }
}
