/*
 * Fetches withdrawal records for the record list's item whenever its load-more controller asks,
 * sending every page to the same shared callback. Both methods build a fresh loader from the
 * application model and differ only in the boolean passed to loadRecords.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

//加载更多接口
class PayRecordPagingListener implements LoadMoreController.LoadMoreCallback {
    final ShopAccountPayRecordListActivity activity;
    final AsyncQueryTask.ActionCallback callback;
    PayRecordPagingListener(ShopAccountPayRecordListActivity activity, AsyncQueryTask.ActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoadMoreAvailable(boolean noData) {
        // The noData flag is never read, and this path always requests with true.
        new AccountInfoLoader(
          ((ZhiyueApplication) activity.getApplication()).getModel())
                .loadRecords(activity.itemId, true, callback);
    }

    @Override
    public void onLoadMore(List<Object> currList) {
        new AccountInfoLoader(
          ((ZhiyueApplication) activity.getApplication()).getModel())
                .loadRecords(activity.itemId, false, callback);
    }
}
