/*
 * Location callback for the search screen that stores each non-null fix on the application
 * instance through setLocation; null fixes are dropped.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class SearchLocationListener implements LocationHelper.LocationCallback {
    final ServiceSearchActivity activity;

    SearchLocationListener(ServiceSearchActivity serviceSearchActivity) {
        this.activity = serviceSearchActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            ZhiyueApplication.getInstance().setLocation(location);
        }

    }
}
