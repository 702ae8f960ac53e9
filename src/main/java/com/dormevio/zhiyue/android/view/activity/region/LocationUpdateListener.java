/*
 * Saves each non-null location fix from the location helper on the application instance, replacing
 * the previous one. A null update leaves the stored location unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class LocationUpdateListener implements LocationHelper.LocationCallback {

	LocationUpdateListener(SecondSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			ZhiyueApplication.getInstance().setLocation(location);
		}
	}

	private final SecondSearchActivity activity;

}
