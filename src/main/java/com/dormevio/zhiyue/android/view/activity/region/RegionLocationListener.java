/*
 * Receives location results for a RegionLocator. It passes the first successful fix to the
 * locator's pending callback and counts failures on the shared failCount.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class RegionLocationListener implements LocationHelper.LocationCallback {
	final RegionLocator locator;

	RegionLocationListener(RegionLocator locationController) {
		this.locator = locationController;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		Logger.d("RegionLocationController", "onLocationChanged-AMap");
		// One-shot: the first successful location clears the callback, and later updates are dropped
		// until locate is called again.
		if (locator.callback == null) {
			return;
		}

		// A result counts as a success only when the location is non-null and its error code is 0.
		if (location != null && location.getErrorCode() == 0) {
			locator.callback.onLocated(location);
			locator.callback = null;
		}  else {
			if (location == null || location.getErrorCode() != 0
					|| !StringUtils.areNotBlank(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()))) {
				locator.failCount++;
				// Failures build up across calls and are not reset here, so a toast appears on the
				// 10th, 20th, 30th failure and so on, not on each one.
				if (locator.failCount % 10 == 0) {
					ToastUtils.showToast(locator.context,
							R.string.coupon_location_time_error);
				}
			}
		}
	}

}
