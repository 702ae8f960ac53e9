/*
 * Location tracker callback for ServiceOrderConfirmActivity that calls updateDistance on each
 * location change. Start and failure events are ignored, and the reported location is not passed
 * on, so updateDistance gets the position by other means.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.view.activity.LocationTracker;

class ServiceOrderConfirmLocationListener implements LocationTracker.LocationUpdateCallback {
    final ServiceOrderConfirmActivity activity;

    ServiceOrderConfirmLocationListener(ServiceOrderConfirmActivity serviceOrderConfirmActivity) {
        this.activity = serviceOrderConfirmActivity;
    }

    @Override
    public void onLocationStart() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.activity.updateDistance();
    }

    @Override
    public void onLocationFailed() {
    }
}
