/*
 * Bitmap-task callback tied to an OrderProductCommentListActivity; its load handler does nothing
 * with the task or the bitmap.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ImageLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {

	final OrderProductCommentListActivity activity;

	ImageLoadCallback(OrderProductCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
	}

}
