/*
 * Asks the activity's camera to autofocus only while focusEnabled is set. The completion callback
 * reposts this runnable, so clearing the flag ends the loop.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

class AutoFocusRunnable implements Runnable {

    final QrScanActivity activity;

    AutoFocusRunnable(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.focusEnabled) {
            // A camera that is stopped or released can throw here. The error is printed and the
            // loop simply ends.
            try {
                activity.mCamera.autoFocus(activity.autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
