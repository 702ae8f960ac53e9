/*
 * Handles the Boolean result of a sort-types query. When there was no exception and the result is
 * a Boolean, the sort adapter is filled from the service's sort list.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SortListCallback implements AsyncQueryTask.ActionCallback {
    final SecondFilterView.SortFilterHolder holder;
    final SecondFilterView view;

    SortListCallback(SecondFilterView.SortFilterHolder sortFilterHolder, SecondFilterView secondFilterView) {
        holder = sortFilterHolder;
        view = secondFilterView;
    }

    @Override
    public void onBegin() {
    }

    public void onResult(Exception e, Boolean result, int arg2) {
        if (result instanceof Boolean) {
            if (e == null) {
                this.holder.sortAdapter.setData(this.holder.service.getSortList());
            }
        }
    }

    @Override
    public void handle(Exception ex, Object result, int totalPages) {
        // A null result passes this cast but fails the instanceof check in onResult, so the
        // adapter is left unchanged.
        onResult(ex, (Boolean) result, totalPages);
    }
}
