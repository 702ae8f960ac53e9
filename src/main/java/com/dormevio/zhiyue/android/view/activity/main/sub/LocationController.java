/*
 * Starts and stops location lookups for a caller-supplied callback, creating a LocationHelper
 * lazily on the first request that has location permission. requestLocation stores the callback,
 * installs a fresh LocationChangeHandler on the helper, reports onLocationStarted, and then starts
 * the helper. stopUpdates pauses the helper. release destroys it and clears the reference, so the
 * next request builds a new one.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.hjq.permissions.XXPermissions;

public class LocationController {
    Context context;
    private LocationHelper locator;
    LocationCallback callback;

    public LocationController(Context context) {
        this.context = context;
    }

    public void requestLocation(LocationCallback callback) {
        this.callback = callback;
        if (XXPermissions.isGranted(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                || XXPermissions.isGranted(context,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (locator == null) {
                // The context must be an Activity; any other Context throws ClassCastException
                // here.
                locator = new LocationHelper((Activity) context);
            }
            // Each request installs a handler bound to this request's callback, even when the
            // helper is reused.
            locator.setLocationCallback(new LocationChangeHandler(this, callback));
            if (callback != null) {
                // Reported before startLocation, so the caller sees the start before any result
                // the helper delivers.
                callback.onLocationStarted();
            }
            locator.startLocation();
        } else {
            // When neither XXPermissions.isGranted call passes, the callback fails synchronously and no locator is
            // created.
            if (callback != null) {
                callback.onLocationFailed();
            }
            return;
        }
    }

    public void stopUpdates() {
        if (locator != null) {
            locator.stopLocation();
        }
    }

    public void release() {
        if (locator != null) {
            locator.destroy();
            locator = null;
        }
    }


    public interface LocationCallback {

        void onLocationStarted();

        void onLocationReceived(AMapLocation location);

        void onLocationFailed();
    }

}
