/*
 * Delayed action, posted after a successful upload, that hides the upload message view of the
 * receiver's activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final UploadStatusReceiver receiver;

    HideProgressRunnable(UploadStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.uploadMessageView.setVisibility(View.GONE);
    }
}
