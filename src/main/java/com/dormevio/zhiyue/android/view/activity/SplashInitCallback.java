package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.SplashInitTask;

/**
 * Enters as soon as the start data is in. When loading fails the app still enters on its cached
 * columns; without them the splash says so and closes.
 */
class SplashInitCallback implements SplashInitTask.TaskListener {

    final SplashActivity activity;

    SplashInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitStarted() {
        activity.recordStep("SplashInitTask start");
    }

    @Override
    public void onInitResult(SplashInitTask.TaskResult result) {
        activity.recordStep("SplashInitTask done");
        activity.doEnter(activity.enterCode);
    }

    @Override
    public void onInitFailed() {
        if (activity.zhiyueApp.getModel().getAppClips() != null) {
            activity.doEnter(activity.enterCode);
        } else {
            ToastUtils.show(activity, "加载数据失败，请重试");
            activity.finish();
        }
    }

    @Override
    public void onInitProgress(SplashInitTask.TaskResult result) {
        activity.recordStep("SplashInitTask build param");
    }
}
