/*
 * Bitmap-load callback tied to an OrderCustomerAppealActivity; its onBitmapLoaded body is empty,
 * so a finished load causes no change here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class AppealImageLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
	final OrderCustomerAppealActivity activity;

	AppealImageLoadCallback(OrderCustomerAppealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(BitmapRecycler.BitmapTask task, Bitmap bm) {
	}
}
