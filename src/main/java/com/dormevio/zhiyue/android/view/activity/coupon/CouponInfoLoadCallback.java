/*
 * Reports one coupon load to CouponCustomerDetailInfoActivity. The header spinner shows while the
 * load runs. A loaded coupon is stored on the activity and bound to its views, while an error or
 * empty result closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.CouponApi;

/**
 * Hears the customer's coupon loaded by its number and shows it; without one the screen closes.
 */
class CouponInfoLoadCallback implements CouponApi.CouponCallback {
	final CouponCustomerDetailInfoActivity activity;

	CouponInfoLoadCallback(CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onComplete(Exception e, CouponItemMeta coupon) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// An error and a missing coupon both close the screen, but only an error shows its own
		// message; a null coupon gets the generic load-failure notice.
		if (e != null || coupon == null) {
			if (e != null) {
				ToastUtils.showError(activity.getActivity(), e);
			} else {
				activity.notice(R.string.load_fail);
			}
			activity.finish();
			return;
		}
		activity.couponItemMeta = coupon;
		activity.bindViews();
	}
}
