/*
 * Receives one page of topics and appends it to CallHomeView's topic adapter at the page index
 * given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class TopicCallback implements AsyncQueryTask.ActionCallback {
	private final CallHomeView owner;
	private final int index;

	TopicCallback(CallHomeView owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void handle(Exception e, Object result, int taskId) {
		showTopics(e, (SpCallHomeTopic) result, taskId);
	}

	@Override
	public void onBegin() {
	}

	public void showTopics(Exception e, SpCallHomeTopic data, int taskId) {
		owner.listView.setVisibility(View.VISIBLE);
		// Visibility and refresh completion happen on every result, so the pull-to-refresh state
		// ends even when the query failed.
		owner.listView.onRefreshComplete();

		if (data != null && data.getData() != null) {
			owner.topicAdapter.addPage(data.getData(), index);
		}

		// Runs for every result, null data included.
		owner.updateLoadMore(data);
	}
}
