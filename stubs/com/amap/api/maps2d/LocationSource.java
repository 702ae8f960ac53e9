/*
 * Stand-in for the AMap (Gaode) SDK: where an AMap takes the user's location from: the app activates it with a
 * listener and feeds that listener its fixes.
 */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
