/*
 * Finishes a logout: on error it shows the exception as a toast and leaves the activity open; on
 * success it shows a message, sets result code 2 and closes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.StartupLoader;

class LogoutResultCallback implements StartupLoader.LogoutCallback {
    final SettingActivity activity;
    LogoutResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AppStartup startup, Exception e) {
        if (e != null) {
            ToastUtils.showError(activity, e);
            return;
        }
        activity.showMessage("退出登录成功");
        // setResult comes before finish so that the caller receives code 2 when this activity
        // closes.
        activity.setResult(2);
        activity.finish();
    }
}
