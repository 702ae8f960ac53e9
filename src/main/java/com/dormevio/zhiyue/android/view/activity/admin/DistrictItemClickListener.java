/*
 * Handles a tap on a first-level district row by making that row the only selected one and
 * refreshing the list.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DistrictItemClickListener implements android.view.View.OnClickListener {

	final DistrictItemBinder holder;
	final GenericListController.ItemPosition itemInfo;

	DistrictItemClickListener(DistrictItemBinder holder, GenericListController.ItemPosition itemInfo) {
		this.holder = holder;
		this.itemInfo = itemInfo;
	}

	/**
	 * Each listener holds the position of the row it was bound to. A rebind attaches a new
	 * listener, so the stored position follows the row.
	 */
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		/* Put the selected data to the firstSelection map. */
		holder.popup.firstSelection.clear();
		// Clearing the map first leaves a single true entry keyed by list position.
		// SecondLevelBinder reads that entry to find the selected first-level key.
		holder.popup.firstSelection.put(itemInfo.getPosition(), true);

		/*
		 * Refresh the list; rebinding the selected item triggers the
		 * onFirstLevelSelected callback.
		 */
		holder.popup.firstLevelController.notifyDataSetChanged();
		NBSActionInstrumentation.onClickEventExit();
	}
}
