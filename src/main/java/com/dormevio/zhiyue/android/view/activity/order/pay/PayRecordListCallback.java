/*
 * Receives pages of withdrawal records for the record list screen and hands them to that screen's
 * load-more controller.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class PayRecordListCallback implements AsyncQueryTask.ActionCallback {
    final ShopAccountPayRecordListActivity activity;
    PayRecordListCallback(ShopAccountPayRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception ex, Object r, int status) {
        onRecordsLoaded(ex, (OrderWithdrawMetas) r, status);
    }

    public void onRecordsLoaded(Exception ex, OrderWithdrawMetas records,
                                int status) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Refresh is stopped before the null check so the refresh indicator ends even when loading
        // failed.
        activity.loadMoreController.stopRefresh();

        // A null result shows a failure toast and leaves the controller's data untouched.
        if (records == null) {
            activity.showToast(R.string.get_fail);
            return;
        }
        // The raw List cast lets the typed items go to setData. The paging listener also feeds
        // this same callback.
        activity.loadMoreController.setData((java.util.List) records.getItems());
    }
}
