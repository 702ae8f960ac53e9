/*
 * Decides on each call whether to show a dialog asking the user to turn on the device's self-start
 * setting. The checks run as a chain of early returns: target SDK 23 or higher, the device brand,
 * a skipped first call, no earlier tap on the open button, the saved prompt count, a day since the
 * last prompt, and a live activity. The static resumeCount is shared by all calls in the process,
 * while the prompt count and time persist in the current user's settings.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.DeviceBrandUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

public class XiaomiSelfStartingWarn {

    /**
     * 应用从后台激活显示的次数
     */
    private static int resumeCount = 1;

    /**
     * 小米系统且 targetSdkVersion>=23 时弹框提醒开启自启动
     */
    public static synchronized void showSelfStartingWarn(ZhiyueApplication app, Activity activity) {
        try {
            //如果targetSdkVersion小于23，则不提示
            int targetSdkVersion = app.getApplicationInfo().targetSdkVersion;
            if (targetSdkVersion < 23) {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn targetSdkVersion < 23");
                return;
            }
            Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn ");

            if (!DeviceBrandUtils.isXiaomi()) {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn not xiaomi");
                return;
            }

            //第一次显示不出提示框
            if (resumeCount < 2) {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn applicationResumedNum:" + resumeCount);
                // Starting at 1, the first call raises it to 2 and returns; it is never raised
                // again, so every later call passes this check.
                resumeCount++;
                return;
            }
            //上次点过了，就不再提示了
            if (app.getUserSettingsForCurrent().hasClickedSelfStartingOpen()) {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn 用户已经点击过“立即打开”按钮");
                return;
            }

            //最多不超过3次提醒
            if (app.getUserSettingsForCurrent().getSelfStartingWarnCount() > 3) {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn 最多不超过3次提醒");
                return;
            }

            //如果一天之内只弹一次
            long lastTimeDiff = System.currentTimeMillis() - app.getUserSettingsForCurrent().getSelfStartingWarnTime();
            Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn lastTimeDiff:" + lastTimeDiff);
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, well within int range.
            if (lastTimeDiff < 24 * 60 * 60 * 1000) {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn 一天之内只弹一次");
                return;
            }

            // The count and time below are saved as soon as the dialog is requested, before the
            // user answers, so dismissing it still counts toward the limits.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                Logger.d("XiaomiSelfStartingWarn", " showSelfStartingWarn activity  isDestroyed");
                return;
            }

            //显示提醒
            CuttDialog.showJsApiDialog(activity,
                    "开启通知功能",
                    "交通、房价、本地事件早知道，请立即开启“自启动”设置",
                    "前往设置",
                    new SelfStartingWarnListener(app, activity));

            //弹框次数加1
            app.getUserSettingsForCurrent().setSelfStartingWarnCount(app.getUserSettingsForCurrent().getSelfStartingWarnCount() + 1);
            //保存提醒的最后时间
            app.getUserSettingsForCurrent().setSelfStartingWarnTime(System.currentTimeMillis());

        } catch (Exception e) {
            Logger.e("XiaomiSelfStartingWarn", "showSelfStartingWarn error ", e);
        }
    }
}
