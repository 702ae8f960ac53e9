/*
 * Passes location results back to a ProductOrderClickListener's tabs. A received fix is stored in
 * the tabs' lbs as "longitude,latitude", and a failure clears lbs to an empty string. The owner's
 * handled flag gates notification: only while it is false is the tabs' listener told, and the
 * pending timeout is then removed from the handler.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;

import com.amap.api.location.AMapLocation;

class LocationCallbackAdapter implements LocationController.LocationCallback {
    final ProductOrderClickListener owner;
    final Handler handler;
    final Runnable runnable;

    LocationCallbackAdapter(ProductOrderClickListener owner, Handler handler, Runnable runnable) {
        this.owner = owner; this.handler = handler; this.runnable = runnable;
    }

    @Override
    public void onLocationFailed() {
        owner.tabs.lbs = "";
        if (!owner.handled) {
            owner.handled = true;
            if (owner.tabs.listener != null) {
                owner.tabs.listener.onSelected();
            }
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }

    }

    @Override
    public void onLocationReceived(AMapLocation location) {
        // For longitude 116.4 and latitude 39.9 this stores "116.4,39.9"; lbs is written even when
        // handled is already true, so a late fix still changes what getLbs returns.
        owner.tabs.lbs = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
        if (!owner.handled) {
            if (owner.tabs.listener != null) {
                owner.tabs.listener.onSelected();
            }
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            owner.handled = true;
        }
    }

    @Override
    public void onLocationStarted() {
        if (owner.tabs.listener != null) {
            // Forwarded on every start without checking handled.
            owner.tabs.listener.onLocating();
        }
    }
}
