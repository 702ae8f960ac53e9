package com.dormevio.zhiyue.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position as "lat,lng", for requests that send where the user is.
 */
public class LocationDetector {
	private static final long MAX_AGE = 30 * 60 * 1000L;

	private final LocationManager manager;
	private final Context context;

	public LocationDetector(LocationManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	/**
	 * The newest known fix of any provider; with recentOnly set, only one of the last half hour.
	 */
	@SuppressLint("MissingPermission")
	Location lastKnown(boolean recentOnly) {
		if (manager == null || !LocationHelper.hasLocationPermission(context))
			return null;
		Location best = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime()))
					best = l;
			}
		} catch (SecurityException e) {
			return null;
		}
		if (best != null && recentOnly && System.currentTimeMillis() - best.getTime() > MAX_AGE)
			return null;
		return best;
	}

	/**
	 * "lat,lng", or null when no position is known.
	 */
	public String getLocation(boolean recentOnly) {
		Location l = lastKnown(recentOnly);
		return l == null ? null : l.getLatitude() + "," + l.getLongitude();
	}

	/**
	 * The position as a request parameter: "lat,lng", or "" when none is known.
	 */
	public String getLocationParam(boolean recentOnly) {
		String loc = getLocation(recentOnly);
		return loc == null ? "" : loc;
	}
}
