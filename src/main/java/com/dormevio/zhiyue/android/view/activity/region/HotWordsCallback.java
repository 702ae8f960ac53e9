/*
 * Receives the hot-keyword query result and makes the activity's hot-word layout visible when the
 * list has at least one entry. A null or empty list leaves the layout as it was.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class HotWordsCallback implements AsyncQueryTask.ActionCallback {

	HotWordsCallback(SecondSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, Object result, int resultId) {
		// Unchecked cast: the result is taken to be the List<String> from the keyword query.
		showResult(e, (List<String>) result, resultId);
	}

	public void showResult(Exception e, List<String> list, int resultId) {
		if (list == null)
			return;

		if (list != null && list.size() != 0) {
			activity.hotLayout.setVisibility(View.VISIBLE);
		}
	}

	private final SecondSearchActivity activity;

	@Override
	public void onBegin() {
	}

}
