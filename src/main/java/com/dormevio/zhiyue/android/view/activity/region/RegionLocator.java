/*
 * Runs a location request for one caller. locate stores the callback and signals the start;
 * startLocation checks permission, creates the helper lazily and installs a fresh listener. That
 * listener delivers the first good fix and then clears the callback. stop releases the helper, so
 * a later start builds a new one.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * 获取地理位置
 */
public class RegionLocator {
	private LocationHelper locationManager;
	Context context;
	/**
	 * Shared with RegionLocationListener, which increments it on each failed fix.
	 */
	int failCount = 0;
	LocationCallback callback;

	public RegionLocator(Context context) {
		this.context = context;
	}

	public void startLocation() {
		if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			// If neither XXPermissions.isGranted call passes, onPermissionDenied goes to the current callback, if any,
			// and no helper is created.
			if (!com.hjq.permissions.XXPermissions.isGranted(context,
							Manifest.permission.ACCESS_COARSE_LOCATION) && !com.hjq.permissions.XXPermissions.isGranted(context,
							Manifest.permission.ACCESS_FINE_LOCATION)) {
				if (callback != null) {
					callback.onPermissionDenied();
				}
				return;
			}
		}
		if (locationManager == null) {
			// The context is cast to Activity, so it must be one.
			locationManager = new LocationHelper((Activity) context);
		}
		locationManager.setLocationCallback(new RegionLocationListener(this));
		locationManager.startLocation();
	}

	public void locate(LocationCallback callback) {
		if (callback == null) {
			return;
		}
		this.callback = callback;
		callback.onLocationStart();
		startLocation();
	}

	public void stop() {
		if (locationManager != null) {
			locationManager.release();
			locationManager = null;
		}
	}

	public interface LocationCallback {
		void onPermissionDenied();
		void onLocationStart();
		void onLocated(AMapLocation data);
	}
}
