package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.DeviceBrandUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * On a fix, stores "longitude,latitude" in the helper and asks for the matching app. The client
 * ip is left to the server, which sees it on the request.
 */
class AutomateLocationListener implements LocationHelper.LocationCallback {
	final SelectAppAutomateHelper helper;

	AutomateLocationListener(SelectAppAutomateHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			helper.lbs = location.getLongitude() + "," + location.getLatitude();
		}
		String phone = DeviceBrandUtils.getPhoneNumber(helper.activity);
		helper.requestMatchApp(helper.lbs, phone == null ? "" : phone, "");
	}
}
