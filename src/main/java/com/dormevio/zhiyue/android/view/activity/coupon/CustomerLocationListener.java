/*
 * Receives the three stages of a location request for the coupon detail activity. On start it
 * shows the loading dialog and, through a new Handler stored on the activity, posts a
 * LocationTimeoutRunnable for 5 seconds later. On a fix it closes the dialog, notifies the
 * activity and submits latitude and longitude as strings. On failure it shows a location notice,
 * closes the dialog and removes the pending timeout.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Dialog;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;

class CustomerLocationListener implements CustomerLocationController.LocationCallback {
	final CouponCustomerDetailCheckActivity activity;
	/**
	 * Shared with LocationTimeoutRunnable, which reads it through this listener to close it on
	 * timeout.
	 */
	final Dialog loadingDialog;

	CustomerLocationListener(CouponCustomerDetailCheckActivity activity,
			Dialog loadingDialog) {
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onLocationFailed() {
		activity.notice(R.string.coupon_need_location);
		Logger.d("CouponCustomerDetailCheckActivity","customerLocationController  getLocation  beginLocationUpdate  notice ： 该功能需要用到你的位置,请开启该应用的位置信息权限");
		//删除loading
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (activity.handler != null && activity.runnable != null) {
			// Removing the runnable keeps the timeout notice from following this failure notice.
			activity.handler.removeCallbacks(activity.runnable);
		}
	}

	@Override
	public void onLocationReceived(AMapLocation aMapLocation) {
		Logger.d("CouponCustomerDetailCheckActivity","customerLocationController  getLocation  onGetLocation");
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		activity.onLocationEvent();
		// Coordinates are turned into decimal strings with Double.toString before they are
		// submitted.
		activity.submitLocation(Double.toString(aMapLocation.getLatitude()),
				Double.toString(aMapLocation.getLongitude()));
	}

	@Override
	public void onLocationStart() {
		Logger.d("CouponCustomerDetailCheckActivity","customerLocationController  getLocation  beginLocationUpdate");
		loadingDialog.show();
		activity.onLocationEvent();
		// A fresh Handler per start replaces the stored one; it is bound to the Looper of the
		// thread calling onLocationStart.
		activity.handler = new Handler();
		activity.runnable = new LocationTimeoutRunnable(this);
		//延迟5秒， 超时提示
		if (activity.handler != null && activity.runnable != null) {
			// The timeout acts only if the dialog is still showing, so a fix that dismisses the
			// dialog first makes it do nothing.
			activity.handler.postDelayed(activity.runnable, 5000);
		}
	}
}
