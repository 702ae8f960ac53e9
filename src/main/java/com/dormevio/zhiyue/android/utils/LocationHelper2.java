package com.dormevio.zhiyue.android.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.system.SystemManagers;

/**
 * Finds the position a post is made from and shows it on the post screen through a GeoCallback:
 * "lat,lng" is stored as the post's location, and the place (or the coordinates) is shown.
 */
public class LocationHelper2 {

	public interface GeoCallback {
		void showLocation(String text, boolean ok);

		void setLocation(String loc);
	}

	private final LocationHelper helper;
	private final SystemManagers systemManagers;
	private final GeoCallback callback;

	public LocationHelper2(Context context, SystemManagers systemManagers, GeoCallback callback) {
		this.helper = new LocationHelper(context);
		this.systemManagers = systemManagers;
		this.callback = callback;
		helper.setCallback(new LocationHelper.LocationCallback() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				onLocated(location);
			}
		});
	}

	public SystemManagers getSystemManagers() {
		return systemManagers;
	}

	void onLocated(AMapLocation location) {
		helper.stopLocation();
		if (location == null) {
			callback.showLocation("定位失败", false);
			return;
		}
		String loc = location.getLatitude() + "," + location.getLongitude();
		callback.setLocation(loc);
		String address = location.getAddress();
		callback.showLocation(StringUtils.isNotBlank(address) ? address : loc, true);
	}

	/**
	 * Asks for one fix; the screen shows that locating is going on meanwhile.
	 */
	public void startLocate() {
		callback.showLocation("正在定位...", false);
		helper.requestLocation(true);
	}

	public void startLocating() {
		startLocate();
	}

	public void stopLocate() {
		helper.stopLocation();
	}

	public void stopLocating() {
		stopLocate();
	}

	/**
	 * The post gets no location.
	 */
	public void clearLocation() {
		helper.stopLocation();
		callback.setLocation(null);
		callback.showLocation("显示位置", false);
	}
}
