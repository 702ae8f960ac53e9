/*
 * Delayed task that LocationFallbackCallback posts after location permission is denied. It closes
 * the failure dialog and then calls resetLocation on the callback's location fragment.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Dialog;

class LocationDismissRunnable implements Runnable {

    final LocationFallbackCallback fallbackCallback;
    final Dialog dialog;

    LocationDismissRunnable(LocationFallbackCallback fallbackCallback, Dialog dialog) {
        this.fallbackCallback = fallbackCallback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        fallbackCallback.locationFragment.resetLocation();
    }
}
