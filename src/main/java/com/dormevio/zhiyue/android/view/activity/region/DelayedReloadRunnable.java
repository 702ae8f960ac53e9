/*
 * Runnable that RegionLocationHandler posts five seconds after locating starts. It closes the
 * locating dialog, then loads regions with whatever coordinates activity.lbs holds at that moment.
 */
package com.dormevio.zhiyue.android.view.activity.region;

class DelayedReloadRunnable implements Runnable {
    final RegionLocationHandler outer;

    DelayedReloadRunnable(RegionLocationHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog.dismiss();
        outer.activity.loadWithLocation(outer.activity.lbs);
    }
}
