package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.AlbumPicker;

/**
 * Keeps the image hint text in step with the number of images picked.
 */
class ImageChangeListener implements AlbumPicker.AlbumCountListener {
	final CouponDetailEditActivity activity;

	ImageChangeListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageCountChanged(int total, int current) {
		activity.imageHintText.setText(activity.getString(R.string.image_count_hint, current, total));
	}
}
