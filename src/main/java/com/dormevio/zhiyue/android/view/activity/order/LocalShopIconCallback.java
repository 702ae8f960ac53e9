/*
 * Puts a device-loaded shop icon into the icon view, using BitmapUtils.transform's result when
 * there is one and the raw bitmap otherwise, then hides the icon spinner.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

class LocalShopIconCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
	final ShopInfoView owner;
	final ImageView imageView;

	LocalShopIconCallback(ShopInfoView owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onBitmapLoaded(BitmapRecycler.BitmapTask bitmapTask, Bitmap bitmap) {
		// A null bitmap changes nothing, so the spinner keeps showing.
		if (bitmap != null) {
			Bitmap bmp = BitmapUtils.transform(bitmap);
			if (bmp != null) {
				imageView.setImageBitmap(bmp);
				// The source is recycled only once the transformed copy is displayed; in the
				// fallback branch it stays alive because the view shows it.
				bitmap.recycle();
			} else {
				imageView.setImageBitmap(bitmap);
			}
			owner.activity.findViewById(R.id.shop_icon_progress_bar).setVisibility(View.GONE);
		}
	}
}
