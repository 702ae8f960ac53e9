package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * A screen's location requests: tells the callback when locating starts, each fix (also kept as
 * the app's last location) and a failure (no permission, no provider, no fix).
 */
public class LocationTracker {

	public interface LocationUpdateCallback {
		void onLocationStart();

		void onLocationChanged(AMapLocation location);

		void onLocationFailed();
	}

	private final LocationHelper helper;
	private LocationUpdateCallback callback;
	private AMapLocation lastLocation;

	public LocationTracker(Context context) {
		this.helper = new LocationHelper(context);
		this.helper.setCallback(new LocationHelper.LocationUpdateCallback() {
			@Override
			public void onStartLocating() {
				if (callback != null) {
					callback.onLocationStart();
				}
			}

			@Override
			public void onLocated(AMapLocation location) {
				if (location == null) {
					if (callback != null) {
						callback.onLocationFailed();
					}
					return;
				}
				lastLocation = location;
				ZhiyueApplication.setLastLocation(location);
				if (callback != null) {
					callback.onLocationChanged(location);
				}
			}

			@Override
			public void onStopLocating() {
			}
		});
	}

	/** once: stop after the first fix. */
	public void request(boolean once, LocationUpdateCallback callback) {
		this.callback = callback;
		helper.requestLocation(once);
	}

	/** The newest fix of this tracker, else the app's last one; null when none. */
	public AMapLocation getLastLocation() {
		return lastLocation != null ? lastLocation : ZhiyueApplication.lastLocation;
	}

	public void stop() {
		helper.stopLocation();
	}

	public void release() {
		helper.release();
		callback = null;
	}
}
