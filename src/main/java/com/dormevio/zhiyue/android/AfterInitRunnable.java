/*
 * Calls the app context's after-background-init step; StartupRunnable posts it once initialization
 * finishes or fails.
 */
package com.dormevio.zhiyue.android;

class AfterInitRunnable implements Runnable {
    final StartupRunnable startup;

    AfterInitRunnable(StartupRunnable startup) {
        this.startup = startup;
    }

    @Override
    public void run() {
        startup.appContext.afterBackgroundInit();
    }
}
