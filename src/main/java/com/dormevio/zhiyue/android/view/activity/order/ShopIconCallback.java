/*
 * Puts a remotely loaded shop icon, requested by ShopInfoView.loadShopIcon, into the icon view. It
 * prefers BitmapUtils.transform's result and falls back to the raw bitmap, then hides the icon
 * spinner.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

class ShopIconCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
	final ShopInfoView owner;
	final ImageView imageView;

	ShopIconCallback(ShopInfoView owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onBitmapLoaded(BitmapRecycler.BitmapTask bitmapTask, Bitmap bitmap) {
		if (bitmap != null) {
			Bitmap bmp = BitmapUtils.transform(bitmap);
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
				// Recycling happens only after the transformed copy is shown; the fallback branch
				// keeps the source because the view displays it.
				bitmap.recycle();
			} else {
				imageView.setImageBitmap(bitmap);
			}
			owner.activity.findViewById(R.id.shop_icon_progress_bar).setVisibility(View.GONE);
		}
	}
}
