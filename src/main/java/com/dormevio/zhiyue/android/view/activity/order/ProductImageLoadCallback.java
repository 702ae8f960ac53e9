/*
 * Bitmap-load callback for one product row: when the image arrives, it hides that row's
 * progress_bar, found inside the adapter's view. The bitmap argument itself is not read here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ProductImageLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
	final ShopProductListActivity.ProductAdapter holder;

	ProductImageLoadCallback(ShopProductListActivity.ProductAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onBitmapLoaded(BitmapRecycler.BitmapTask task, Bitmap bm) {
		holder.view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
	}
}
