/*
 * Applies a subject list query result to the subjects screen. The list shows loading-more when the
 * query starts. When the result arrives, it either shows the failure view with a toast, or fills
 * the adapter and sets the empty view and the has-more flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SubjectsLoadCallback implements AsyncQueryTask.ActionCallback<ItemTypeMetas> {
    final OtherProfileSubjectsActivity activity;

    SubjectsLoadCallback(OtherProfileSubjectsActivity otherProfileSubjectsActivity) {
        this.activity = otherProfileSubjectsActivity;
    }

    @Override
    public void handle(Exception e, ItemTypeMetas itemTypeMetas, int i) {
        handleResult(e, itemTypeMetas, i);
    }

    @Override
    public void onBegin() {
        this.activity.listView.setLoadingMore();
    }

    public void handleResult(Exception e, ItemTypeMetas itemTypeMetas, int i) {
        // Refreshing stops first, so the indicator ends on both failure and success. On failure,
        // the toast text is the get_fail string plus the exception message, with nothing appended
        // when only the result is null.
        this.activity.topicAdapter.stopRefresh();
        if (e != null || itemTypeMetas == null) {
            this.activity.loadFailView.setState(View.VISIBLE, false);
            ToastUtils.showToast(this.activity.getActivity(), this.activity.getActivity().getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
            return;
        }
        this.activity.loadFailView.setState(View.GONE, false);
        this.activity.topicAdapter.setData(itemTypeMetas.getItems());
        boolean z = true;
        boolean z2 = itemTypeMetas.getItems() != null && itemTypeMetas.getItems().size() > 0;
        // More pages exist only when getLongNext is positive. For example, five items with next 0
        // show the list with no more pages, while zero items show no-data and leave the has-more
        // flag untouched.
        if (itemTypeMetas.getLongNext() <= 0) {
            z = false;
        }
        if (!z2) {
            this.activity.topicAdapter.showNoData("");
            this.activity.setEmptyVisible(View.VISIBLE);
            return;
        }
        this.activity.topicAdapter.setHasMore(z);
        this.activity.setEmptyVisible(View.GONE);
    }
}
