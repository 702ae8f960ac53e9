/*
 * Runs app-context initialization between ActivityInjector's before and after hooks, logs any
 * exception, and always posts AfterInitRunnable to the handler.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ActivityInjector;

class StartupRunnable implements Runnable {
    final AppContext appContext;

    StartupRunnable(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run() {
        try {
            ActivityInjector.beforeInit(appContext.context);
            appContext.initialize();
            ActivityInjector.afterInit(appContext.context);
        } catch (Exception e) {
            Logger.e("AppContext", e.getMessage(), e);
        } finally {
            // This sits in finally so the after-init step is queued even when initialize or a hook
            // throws.
            appContext.handler.post(new AfterInitRunnable(this));
        }
    }
}
