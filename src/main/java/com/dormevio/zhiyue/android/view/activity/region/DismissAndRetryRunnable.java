/*
 * Runnable that RegionLocationHandler posts two seconds after location permission is denied. It
 * dismisses the dialog it was given first, then switches the activity to its locate-failed
 * display.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;

class DismissAndRetryRunnable implements Runnable {
    final RegionLocationHandler outer;
    final Dialog dialog;

    DismissAndRetryRunnable(RegionLocationHandler outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        outer.activity.showLocateFailed();
    }
}
