/*
 * Gets a device location on demand and reports it to a single LocationCallback. setCallback stores
 * the callback, signals the start, and launches the location helper if coarse or fine location
 * permission is granted; otherwise it reports failure at once. LocationListenerImpl delivers the
 * result, and release destroys the helper.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;

public class CustomerLocationController {

	/**
	 * Fifteen minutes in milliseconds (900000); the interval is one fifteenth of that, 60000 ms.
	 */
	static long MAX_LOCATION_AGE = 15 * 60 * 1000;
	static long LOCATION_INTERVAL = MAX_LOCATION_AGE / 15;
	LocationCallback callback;
    private LocationHelper locationHelper;
	int errorCount = 0;
	Context context;

	public CustomerLocationController(Context context) {
		this.context = context;
	}
	
	public void startLocation() {
        
		if (com.hjq.permissions.XXPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                com.hjq.permissions.XXPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {

            if (locationHelper == null) {
                // The context must be an Activity, or this cast throws ClassCastException. The
                // helper is kept and reused across requests.
                locationHelper = new LocationHelper((Activity)context);
            }
            // Each request attaches a new listener in place of the previous one.
            locationHelper.setListener(new LocationListenerImpl(this));
            locationHelper.startLocation();

        }else{
            if (callback != null) {
                callback.onLocationFailed();
            }
        }
	}

	public static interface LocationCallback {

		public void onLocationStart();

		/**
		 * 获取成功
		 * 
		 * @param mapLocation 定位结果
		 */
        public void onLocationReceived(AMapLocation mapLocation);

		public void onLocationFailed();
	}

	/**
	 * 请求定位，每次需要位置的时候调用此方法
	 * 
	 * @param callback 定位回调
	 */
	public void setCallback(LocationCallback callback) {

		// A null callback is ignored and leaves any current callback and running request in place.
		if (callback == null)
			return;
		this.callback = callback;
		this.callback.onLocationStart();
		startLocation();
	}

	/**
	 * 清除callabck
	 */
	public void clearCallback() {
		if (callback != null)
			callback = null;
	}

	public void release(){
	    if (locationHelper != null){
	        locationHelper.destroy();
	        locationHelper = null;
        }
    }
}
