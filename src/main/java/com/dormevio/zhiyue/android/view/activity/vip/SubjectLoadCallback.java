/*
 * Connects the load-more controller to the activity's subject loading. Both callbacks ask for the
 * "subject" type for the shown user: onLoadMore passes false and false as the last two arguments,
 * and onLoadMoreAvailable passes true and the reported availability.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class SubjectLoadCallback implements LoadMoreController.LoadMoreCallback {
    final OtherProfileSubjectsActivity activity;

    SubjectLoadCallback(OtherProfileSubjectsActivity otherProfileSubjectsActivity) {
        this.activity = otherProfileSubjectsActivity;
    }

    @Override // com.dormevio.zhiyue.android.view.commen.LoadMoreController.LoadMoreCallback
    public void onLoadMore(List<Object> data) {
        this.activity.loadSubjects(this.activity.userId, "subject", false, false);
    }

    @Override // com.dormevio.zhiyue.android.view.commen.LoadMoreController.LoadMoreCallback
    public void onLoadMoreAvailable(boolean available) {
        this.activity.loadSubjects(this.activity.userId, "subject", true, available);
    }
}
