package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.service.draft.DraftManager;

/**
 * Creates the draft manager and wakes up threads waiting on the draft lock.
 */
class DraftInitRunnable implements Runnable {
    final AppContext appContext;

    /**
     * Instantiates a new draft init runnable.
     *
     * @param appContext the app context
     */
    DraftInitRunnable(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        // The manager is assigned before notifyAll under the same lock, so woken waiters always
        // find it set.
        synchronized (appContext.draftLock) {
            appContext.draftManager = new DraftManager(appContext.getZhiyueModel());
            appContext.draftLock.notifyAll();
        }
    }
}
