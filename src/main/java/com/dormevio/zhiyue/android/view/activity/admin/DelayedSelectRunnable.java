/*
 * Runs a delayed first-level district selection by asking the popup's onFirstLevelSelected
 * listener to load the second level for one entry.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

/**
 * The runnable that call back the onFirstLevelSelected method.
 *
 */
class DelayedSelectRunnable implements Runnable {
	final DistrictItemBinder holder;
	final IdNameMeta meta;

	DelayedSelectRunnable(DistrictItemBinder holder, IdNameMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void run() {
		// The popup's fields are read when the runnable runs, not when it was posted.
		holder.popup.onFirstLevelSelected.loadSecondLevel(holder.popup.secondLevelController, meta);
	}
}
