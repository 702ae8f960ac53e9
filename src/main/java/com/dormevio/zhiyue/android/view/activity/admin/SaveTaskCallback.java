/*
 * Drives the loading state of a Boolean background query. On start it blocks the sort view and
 * shows the progress bar. On finish it hides the bar, counts the attempt and makes the sort view
 * clickable again.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SaveTaskCallback implements AsyncQueryTask.Callback {
	final SecondHandSaleTougaoActivity activity;

	SaveTaskCallback(SecondHandSaleTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception ex, Object result, int actionId) {
		handleResult(ex, (Boolean) result, actionId);
	}

	@Override
	public void onBegin() {
		activity.sortView.setClickable(false);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	public void handleResult(Exception ex, Boolean result, int actionId) {
		activity.progressBar.setVisibility(View.GONE);
		// Counted on every finish, success or failure, so the counter holds the total attempts.
		activity.categoryRetryCount++;
		// An exception, a null result or false all start loadSortCategories again, while the view
		// becomes clickable again in every case.
		if (ex != null || result == null || !result) {
			activity.sortView.setClickable(true);
			activity.loadSortCategories();
		} else if (result) {
			activity.sortView.setClickable(true);
		}
	}
}
