/*
 * Shows a fixed data-error toast in the activity of the refresh task's controller. It is a
 * Runnable so the task can post it for later execution.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class DataErrorToastRunnable implements Runnable {

    final DistrictMenuWithFeedController.RefreshTask host;

    DataErrorToastRunnable(DistrictMenuWithFeedController.RefreshTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        ToastUtils.show(host.controller.activity,
                ("数据出现问题 "));
    }

}
