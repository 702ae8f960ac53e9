/*
 * Runs after a 1022 init result: it sets the current app's ShanYan status to 1, then requests
 * phone info.
 */
package com.dormevio.zhiyue.android;

class ShanYanInitRunnable implements Runnable {
    final ShanYanInitCallback owner;

    ShanYanInitRunnable(ShanYanInitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.app.getCurrentApp().setShanYanStatus(1);
        owner.app.getShanYanPhoneInfo();
    }
}
