/*
 * Posted three seconds after handleUserTicket's sign-in message. It resumes scanning only if the
 * camera is still held.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

class RestartPreviewRunnable implements Runnable {

    final QrScanActivity activity;

    RestartPreviewRunnable(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mCamera != null) {
            activity.restart();
        }
    }

}
