package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location providers are switched on.
 */
public class LocationUtils {

	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isLocationEnabled(Context context) {
		return LocationHelper.isLocationEnabled(context);
	}

	/**
	 * A location text "lat,lng" with each part cut to six decimals; other texts stay as they are.
	 */
	public static String format(String loc) {
		if (StringUtils.isBlank(loc) || !loc.contains(","))
			return loc;
		String[] parts = loc.split(",");
		if (parts.length != 2)
			return loc;
		try {
			return String.format(java.util.Locale.US, "%.6f,%.6f", Double.parseDouble(parts[0].trim()),
					Double.parseDouble(parts[1].trim()));
		} catch (NumberFormatException e) {
			return loc;
		}
	}
}
