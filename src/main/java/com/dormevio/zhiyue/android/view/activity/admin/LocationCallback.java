/*
 * Receives location results for the submission screen. One callback shows the location text and
 * flag icon, and the other stores the location string in the draft.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper2;

class LocationCallback implements LocationHelper2.GeoCallback {
    final TougaoActivity activity;
    LocationCallback(TougaoActivity activity){
        this.activity=activity;
    }
    @Override
    public void showLocation(String text, boolean auth) {
        activity.geoText.setText(text);
        // A true auth value shows the active flag icon, and any other value shows the plain flag.
        if (auth) {
            activity.geoFlagImage.setImageResource(R.drawable.geoflag_active);
        } else {
            activity.geoFlagImage.setImageResource(R.drawable.geoflag);
        }
    }

    @Override
    public void setLocation(String geo) {
        // LocationClickListener2 checks this stored value to decide whether to start locating or
        // to clear the location.
        activity.draft.setLoc(geo);
    }
}
