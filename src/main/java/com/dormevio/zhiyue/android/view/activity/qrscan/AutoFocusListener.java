/*
 * On every autofocus completion, whether it succeeded or not, this posts the activity's focus
 * runnable to run again after 1000 ms, which keeps focus cycling.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.hardware.Camera;

/**
 * 相机聚焦 Listener
 */
class AutoFocusListener implements Camera.AutoFocusCallback {

    final QrScanActivity activity;

    AutoFocusListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        activity.handler.postDelayed(activity.autoFocusRunnable, 1000);

    }
}
