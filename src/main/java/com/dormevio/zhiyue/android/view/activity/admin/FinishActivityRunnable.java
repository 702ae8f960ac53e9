/*
 * Delayed action that finishes the receiver's activity only when it exists and is neither
 * finishing nor destroyed, so a run after the screen has closed does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class FinishActivityRunnable implements Runnable {
    final UploadStatusReceiver receiver;

    FinishActivityRunnable(UploadStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (receiver.activity.getActivity() != null && !receiver.activity.getActivity().isFinishing() && !receiver.activity.getActivity().isDestroyed()) {
            receiver.activity.getActivity().finish();
        }
    }
}
