/*
 * Runnable that dismisses the given dialog and then calls resetLocation on the guide location
 * fragment. It does the same as LocationDismissRunnable but holds the fragment directly.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.app.Dialog;

class LocationDismissTask implements Runnable {
    final FragmentGuideLocation locationFragment;

    final Dialog dialog;

    LocationDismissTask(FragmentGuideLocation locationFragment,Dialog dialog) {
        this.locationFragment = locationFragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        locationFragment.resetLocation();
    }
}
