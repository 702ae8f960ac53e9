/*
 * Runs when the location timeout is reached. If the loading dialog is still up, it closes the
 * dialog, clears the controller callback and shows a location failure notice.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;

class LocationTimeoutRunnable implements Runnable {
	private final CustomerLocationListener owner;

	LocationTimeoutRunnable(CustomerLocationListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		//判断是否超时
		try {
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
				owner.activity.locationController.clearCallback();
				owner.activity.notice(R.string.coupon_location_failed);
				Logger.d("CouponCustomerDetailCheckActivity","customerLocationController  getLocation  beginLocationUpdate  notice ： 定位失败，请重试");
			}
		} catch (Throwable tr) {
			// Any throwable is logged here instead of escaping the Handler callback.
			Logger.e("CouponCustomerDetailCheckActivity",
					"beginLocationUpdate run error ", tr);
		}
	}
}
