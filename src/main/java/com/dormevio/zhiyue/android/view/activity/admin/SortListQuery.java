/*
 * Fetches the top-level sort list off the main thread through the activity's second-hand manager,
 * reached through the picker listener that started it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class SortListQuery extends AsyncQueryTask<List<IdNameMeta>> {

	final SortPickerListener owner;

	SortListQuery(SortPickerListener owner) {
		this.owner = owner;
	}

	@Override
	protected void query(AsyncQueryTask<List<IdNameMeta>>.ResultHolder holder) throws Exception {
		holder.result = owner.activity.secondHandManager.getSortList();
	}
}
