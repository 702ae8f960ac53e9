/*
 * Works on state it shares with StreetClipFragment: isLocating, locationCode, clipLoader and
 * groupList. A start sets isLocating, and either a fix or a failure clears it.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.main.sub.LocationController;

/**
 * Takes the street page's location: the fix is kept as "longitude,latitude" in locationCode and
 * the groups near it are loaded.
 */
class LocateCallback implements LocationController.LocationCallback {
	final StreetClipFragment fragment;

	LocateCallback(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationStarted() {
		fragment.isLocating = true;
	}

	@Override
	public void onLocationReceived(AMapLocation location) {
		// A null location is handled exactly as a failure.
		if (location == null) {
			onLocationFailed();
			return;
		}
		fragment.isLocating = false;
		// For example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
		fragment.locationCode = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
		// Updates stop after the first fix.
		fragment.clipLoader.stopUpdates();
		((TextView) fragment.findViewById(R.id.text_locate_status)).setText("");
		// groupList may not exist yet, so the load is enabled only when it does.
		if (fragment.groupList != null) {
			fragment.groupList.setLoadMoreEnabled(true);
		}
	}

	@Override
	public void onLocationFailed() {
		// locationCode is left as it was.
		fragment.isLocating = false;
		((TextView) fragment.findViewById(R.id.text_locate_status)).setText(R.string.coupon_location_failed);
	}
}
