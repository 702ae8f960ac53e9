/*
 * Fills the sort picker with top-level categories once they load. When the load fails or returns
 * nothing, it shows the empty view and hides the loading view instead.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class SortListCallback implements AsyncQueryTask.Callback {

	final GenericListController picker;
	final View emptyView;
	final View loadingView;
	final SortPickerListener owner;

	SortListCallback(SortPickerListener owner, GenericListController picker, View emptyView, View loadingView) {
		this.owner = owner;
		this.picker = picker;
		this.emptyView = emptyView;
		this.loadingView = loadingView;
	}

	@Override
	public void handle(Exception ex, Object result, int actionId) {
		// Unchecked cast, since the query paired with this callback produces a List of IdNameMeta.
		onSortLoaded(ex, (List<IdNameMeta>) result, actionId);
	}

	@Override
	public void onBegin() {

	}

	public void onSortLoaded(Exception ex, List<IdNameMeta> idNames, int actionId) {
		// An exception, a null list and an empty list all count as no data, and on success the
		// loading view is not touched here.
		if (ex == null && idNames != null && idNames.size() > 0) {
			picker.setData(idNames);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}
	}
}
