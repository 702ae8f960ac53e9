/*
 * Paging callback for the product list that requests the next page while keeping the sort field
 * and order last set by the sort tabs.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class LoadMoreListener3 implements LoadMoreListView.LoadMoreCallback {
    final ShopProductListActivity activity;

    LoadMoreListener3(ShopProductListActivity shopProductListActivity) {
        this.activity = shopProductListActivity;
    }

    @Override
    public boolean canLoadMore() {
        // Returns false without loading while a load-more or refresh is in progress; otherwise it
        // starts the request and reports true.
        if (activity.isLoadingMore() || activity.isRefreshing()) {
            return false;
        }
        new AccountInfoLoader(((ZhiyueApplication) activity.getApplication()).getModel()).loadProducts(activity.itemId, true, false, false, activity.sortField, activity.sortOrder, "-1", "-1", activity.new ProductListCallback());
        return true;
    }
}
