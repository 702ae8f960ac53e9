package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A failed or empty category load counts one retry and loads again; the form gives up with a
 * notice from the second retry on.
 */
class SecondHandTypesCallback implements AsyncQueryTask.ActionCallback<Boolean> {
    final SecondHandSaleTougaoActivity activity;

    SecondHandTypesCallback(SecondHandSaleTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Boolean result, int count) {
        if (e != null || result == null || !result) {
            activity.categoryRetryCount++;
            activity.loadSortCategories();
        }
    }
}
