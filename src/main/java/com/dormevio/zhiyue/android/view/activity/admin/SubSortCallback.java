/*
 * Puts the loaded subcategories of a chosen category into the picker, and falls back to the chosen
 * category itself when there are none.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

class SubSortCallback implements AsyncQueryTask.Callback {

	private final GenericListController picker;
	private final IdNameMeta selectedMeta;
	private final SortPickerListener owner;

	SubSortCallback(SortPickerListener owner, GenericListController picker, IdNameMeta selectedMeta) {
		this.owner = owner;
		this.picker = picker;
		this.selectedMeta = selectedMeta;
	}

	@Override
	public void handle(Exception ex, Object result, int actionId) {
		onSubSortLoaded(ex, (List<IdNameMeta>) result, actionId);
	}

	@Override
	public void onBegin() {

	}

	public void onSubSortLoaded(Exception ex, List<IdNameMeta> idNames, int actionId) {
		// Unlike the top-level callback, the exception is not checked. A failed load with no list,
		// or an empty list, yields a one-item list holding selectedMeta, so a category without
		// children can still be picked.
		if (idNames != null && idNames.size() > 0) {
			picker.setData(idNames);
		} else {
			List<IdNameMeta> data = new ArrayList<IdNameMeta>();
			data.add(selectedMeta);
			picker.setData(data);
		}
	}
}
