/*
 * Shows a toast with the caught exception's message in the refresh task's controller activity. A
 * null message appears as "Exception null" through string concatenation.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class ExceptionToastRunnable implements Runnable {

    final DistrictMenuWithFeedController.RefreshTask host;
    final Exception error;

    ExceptionToastRunnable(DistrictMenuWithFeedController.RefreshTask host, Exception error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public void run() {
        ToastUtils.show(host.controller.activity, "Exception " + error.getMessage());
    }

}
