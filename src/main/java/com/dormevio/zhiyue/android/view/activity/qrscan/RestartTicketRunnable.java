/*
 * Posted one second after a failed ticket lookup. It reaches the activity through its callback and
 * restarts only if the camera is still held.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

class RestartTicketRunnable implements Runnable {

    final TicketScanCallback parent;

    RestartTicketRunnable(TicketScanCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.mCamera != null) {
            parent.activity.restart();
        }
    }

}
