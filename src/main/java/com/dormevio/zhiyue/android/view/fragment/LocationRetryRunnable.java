/*
 * Delayed task that loads regions for the location fragment from its lbs value, which is read when
 * the task runs, not when it is posted.
 */
package com.dormevio.zhiyue.android.view.fragment;

class LocationRetryRunnable implements Runnable {
    final LocationFallbackCallback fallbackCallback;

    LocationRetryRunnable(LocationFallbackCallback fallbackCallback) {
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void run() {
        fallbackCallback.locationFragment.loadRegion(fallbackCallback.locationFragment.lbs);
    }
}
