/*
 * Fetches the subcategories of the selected category, looked up by its id, through the activity's
 * second-hand manager off the main thread. selectedMeta must be non-null by the time the query
 * runs.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class SubSortQuery extends AsyncQueryTask<List<IdNameMeta>> {

	final IdNameMeta selectedMeta;
	final SortPickerListener owner;

	SubSortQuery(SortPickerListener owner, IdNameMeta selectedMeta) {
		this.owner = owner;
		this.selectedMeta = selectedMeta;
	}

	@Override
	protected void query(AsyncQueryTask<List<IdNameMeta>>.ResultHolder holder) throws Exception {
		holder.result = owner.activity.secondHandManager.getSortSubList(selectedMeta.getId());
	}
}
