package com.dormevio.zhiyue.android.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

/**
 * Finds where the device is, from the platform's location providers (network first, then GPS),
 * and hands each fix as an AMapLocation to the callbacks set. startLocation keeps the fixes
 * coming until stopLocation; requestLocation(true) asks for one fix only.
 */
public class LocationHelper {
	private static final String TAG = "LocationHelper";
	private static final long MIN_TIME = 5000;
	private static final float MIN_DISTANCE = 10;

	public interface LocationCallback {
		void onLocationChanged(AMapLocation location);
	}

	public interface LocationListener extends LocationCallback {
	}

	public interface LocationUpdateCallback {
		void onStartLocating();

		void onLocated(AMapLocation location);

		void onStopLocating();
	}

	private final Context context;
	private final LocationManager manager;
	private LocationCallback callback;
	private LocationUpdateCallback updateCallback;
	private boolean once;
	private boolean running;

	private final android.location.LocationListener platformListener = new android.location.LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationHelper(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	public void setCallback(LocationUpdateCallback callback) {
		this.updateCallback = callback;
	}

	public void setListener(LocationCallback callback) {
		this.callback = callback;
	}

	public void setLocationCallback(LocationCallback callback) {
		this.callback = callback;
	}

	public void setLocationListener(LocationCallback callback) {
		this.callback = callback;
	}

	public static boolean hasLocationPermission(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * A location provider (network or GPS) is switched on.
	 */
	public static boolean isLocationEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null)
			return false;
		return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Location can be had: a provider is on and the permission is granted.
	 */
	public static boolean isLocationAvailable(Context context) {
		return isLocationEnabled(context) && hasLocationPermission(context);
	}

	/**
	 * The user should be asked to turn location on or allow it.
	 */
	public static boolean shouldPromptLocation(Context context) {
		return !isLocationAvailable(context);
	}

	public void startLocation() {
		requestLocation(false);
	}

	/**
	 * Starts asking the providers for fixes; with once set, stops after the first. The last
	 * known fix, when there is one, is handed on at once.
	 */
	@SuppressLint("MissingPermission")
	public void requestLocation(boolean once) {
		this.once = once;
		if (updateCallback != null)
			updateCallback.onStartLocating();
		if (manager == null || !hasLocationPermission(context)) {
			deliver(null);
			return;
		}
		stopUpdates();
		running = true;
		Location last = null;
		boolean registered = false;
		try {
			for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
				if (!manager.isProviderEnabled(provider))
					continue;
				Location known = manager.getLastKnownLocation(provider);
				if (known != null && (last == null || known.getTime() > last.getTime()))
					last = known;
				manager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, platformListener, Looper.getMainLooper());
				registered = true;
			}
		} catch (SecurityException | IllegalArgumentException e) {
			Logger.e(TAG, "requestLocation", e);
		}
		if (last != null)
			deliver(last);
		else if (!registered) {
			deliver(null);
			stopLocation();
		}
	}

	private void deliver(Location location) {
		AMapLocation fix = location == null ? null
				: location instanceof AMapLocation ? (AMapLocation) location : new AMapLocation(location);
		if (callback != null)
			callback.onLocationChanged(fix);
		if (updateCallback != null)
			updateCallback.onLocated(fix);
		if (once)
			stopLocation();
	}

	/**
	 * No more fixes until the next start; the callbacks stay set.
	 */
	public void stopUpdates() {
		if (manager != null) {
			try {
				manager.removeUpdates(platformListener);
			} catch (SecurityException e) {
				Logger.e(TAG, "stopUpdates", e);
			}
		}
	}

	public void stopLocation() {
		stopUpdates();
		if (running && updateCallback != null)
			updateCallback.onStopLocating();
		running = false;
	}

	/**
	 * Stops and forgets the callbacks.
	 */
	public void release() {
		stopLocation();
		callback = null;
		updateCallback = null;
	}

	public void destroy() {
		release();
	}

	public void startLocating() {
		startLocation();
	}
}
