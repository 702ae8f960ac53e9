/*
 * Receives location updates from LocationHelper for the search screen and stores each non-null fix
 * as the app-wide last location.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * Keeps the place found while searching, for results near the user.
 */
class LocationCallback implements LocationHelper.LocationCallback {

    final SquareSearchActivity activity;

    LocationCallback(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null update is dropped, so the last good fix stays in place.
        if (location != null) {
            ZhiyueApplication.setLastLocation(location);
        }
    }
}
