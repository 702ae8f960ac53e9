/*
 * Hides the progress bar within the given item view when a shop picture loads, and leaves it
 * visible when the bitmap is null.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ShopPicLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {

	final ShopInfoView shopInfoView;
	final View itemView;

	ShopPicLoadCallback(ShopInfoView shopInfoView, View itemView) {
		this.shopInfoView = shopInfoView;
		this.itemView = itemView;
	}

	@Override
	public void onBitmapLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
		// The lookup is scoped to itemView, so other items' progress bars are not affected.
		if (bitmap != null)
			itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
	}

}
