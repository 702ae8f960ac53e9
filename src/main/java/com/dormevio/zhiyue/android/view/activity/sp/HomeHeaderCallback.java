/*
 * Receives the result of the header query and pushes its headline images and category list into
 * CallHomeView.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class HomeHeaderCallback implements AsyncQueryTask.ActionCallback {
	private final CallHomeView owner;

	HomeHeaderCallback(CallHomeView owner) {
		this.owner = owner;
	}

	@Override
	public void handle(Exception e, Object result, int taskId) {
		showHeader(e, (SpCallHomeHeader) result, taskId);
	}

	@Override
	public void onBegin() {
	}

	public void showHeader(Exception e, SpCallHomeHeader data, int taskId) {
		// The header is made visible on every result, including a failed query. The exception and
		// taskId are not read.
		owner.headerView.setVisibility(View.VISIBLE);
		if (data != null) {
			// Assumes a non-null header always carries a non-null data entity; only the outer
			// object is null-checked.
			List<SpCallHomeHeader.DataEntity.ImageListEntity> headlines = data.getData().getImageList();
			List<SpCallHomeHeader.DataEntity.CategoryListEntity> categories = data.getData().getCategoryList();
			owner.showHeadlines(headlines);
			owner.setCategoryList(categories);
		}
	}
}
