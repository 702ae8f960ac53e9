/*
 * Tracks the whole app moving between foreground and background, using activity lifecycle events.
 * onActivityStarted counts started activities and reports an activity status when the first one
 * starts. onActivityStopped decrements the count. Once the app is no longer in the foreground, it
 * stores the leave time and the notification permission in static fields of ZhiyueApplication and
 * sets pendingFlag. onActivityResumed reads those values on return: after an hour or more away it
 * shows a splash ad; otherwise it checks notification permission again, may re-enable the push
 * token and drives the notification prompts. backgroundState is 0 in the normal state, 2 in the
 * background and 1 just after returning.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.dormevio.zhiyue.android.helper.BackgroundHelper;
import com.dormevio.zhiyue.android.utils.CityAloneUtil;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.okhttplib.a.CallbackOk;
import com.vivo.push.PushClient;

class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final ZhiyueApplication app;

    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none is
     * started, which is when the status report fires.
     */
    int count;

    /**
     * Fetched once in the constructor and used by onActivityStarted, while onActivityResumed calls
     * app.getUserSettings() each time.
     */
    UserSettings userSettings;

    AppLifecycleCallbacks(ZhiyueApplication app) {
        this.app = app;
        this.count = 0;
        userSettings = app.getUserSettings();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityResumed(final Activity activity) {
        Logger.i("ZhiyueApplication", "onActivityResumed  : " + activity);
        try {
            // onActivityStopped sets pendingFlag when the app leaves the foreground. Either flag
            // marks this resume as a return from the background. Both flags are cleared here, so
            // only the first resumed activity runs this branch.
            if (app.inBackground || app.pendingFlag) {
                app.inBackground = false;
                app.pendingFlag = false;
                ZhiyueApplication.backgroundState = 1;
                // lastTrimTime holds the return time here; it is measured against backgroundSince,
                // which onActivityStopped stored.
                ZhiyueApplication.lastTrimTime = System.currentTimeMillis();
                Logger.d("ZhiyueApplication", "onActivityResumed " + "从后台进入前台 backToFrontTime: " + ZhiyueApplication.lastTrimTime + "       frontToBackTime: " + ZhiyueApplication.backgroundSince);
                // Example: backgroundSince 1,000,000 and lastTrimTime 4,600,000 differ by
                // 3,600,000 ms, which meets the threshold and shows the splash ad; a gap of
                // 3,599,999 ms takes the else branch.
                if (ZhiyueApplication.lastTrimTime - ZhiyueApplication.backgroundSince >= 60 * 60 * 1000) {//只在从后台进入前台，并且前后台之差超过一小时后，则为冷启动（需要显示广告）。
                    app.showSplashAd(activity);
                } else {
                    // Current permission; compared below with unusedFlag, the permission that
                    // onActivityStopped recorded when the app left.
                    boolean notifyFlag = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                    Logger.d("ZhiyueApplication", "onActivityResumed  anEnable : " + notifyFlag + "  originalNotificationSwitchEnable : " + ZhiyueApplication.unusedFlag);
                    if (notifyFlag) {
                        XiaomiSelfStartingWarn.showSelfStartingWarn(app, activity);
                        // clickType starts empty and becomes "1" only when the user setting has
                        // notifications on.
                        String clickType = "";
                        if (app.getUserSettings().isNotificationOn()) {
                            clickType = "1";
                        }
                        try {
                            String version = NetworkUtils2.getOsVersion();
                            // A blank OS version leaves clickType unchanged. A version below 9
                            // clears it again: "8.1" parses to 8.1 and resets it, while "10" keeps
                            // it. A version Float.valueOf cannot parse throws, is logged, and
                            // leaves clickType as it was.
                            if (StringUtils.isNotBlank(version)) {
                                float tokenVersion = Float.valueOf(version);
                                if (tokenVersion < 9) {
                                    clickType = "";
                                }
                            }

                        } catch (Exception e) {
                            Logger.e("ZhiyueApplication", "onActivityResumed getProp error ", e);
                        }
                        // If notifications were off when the app left but are on now, the token is
                        // re-enabled without further checks. If they were already on, it is
                        // re-enabled only when the vivo push client reports support.
                        if (!ZhiyueApplication.unusedFlag) {
                            Logger.d("ZhiyueApplication", "onActivityResumed " + " tokenEnable");
                            app.getModel().tokenEnable(this, clickType, new CallbackOk<>());
                        } else if (PushClient.getInstance(app.getApplicationContext()).isSupport()) {
                            Logger.d("ZhiyueApplication", "onActivityResumed vivo tokenEnable clickType : " + clickType);
                            app.getModel().tokenEnable(this, clickType, new CallbackOk<>());
                        }

                    }
                    // The notification-prompt logic runs only when the model's open-push-tip value
                    // is 1.
                    if (app.getModel().getOpenPushTip() == 1) {
                        if (notifyFlag) {//开启了通知
                            // The reward is requested only when notifications are on in both the
                            // system and the user settings and hasSentRedPacket is still false.
                            if (app.getUserSettings() != null && app.getUserSettings().isNotificationOn() && !app.getUserSettings().hasSentRedPacket()) {
                                Logger.d("ZhiyueApplication", "上报用户开启了通知权限，给红包奖励");
                                app.notifySendRedPacket2();
                            }
                        } else {
                            if (activity instanceof FixNavActivity) {//显示通知权限开启框
                                Logger.d("ZhiyueApplication", "用户切回应用后，在首页上弹通知权限开启提示框");
                                ((FixNavActivity) activity).checkNotificationSwitch();
                            }
                        }
                        // Runs for any FixNavActivity, whether notifications are enabled or not.
                        if (activity instanceof FixNavActivity) {
                            ((FixNavActivity) activity).showVivoNotifi();
                        }
                    }
                }
            } else {
                Logger.d("ZhiyueApplication", "onActivityResumed 正常状态");
                // A resume with no pending background transition, such as moving between
                // activities, only resets the state to 0.
                ZhiyueApplication.backgroundState = 0;
            }
        } catch (Exception e) {
            // Any exception in this handler is logged and not rethrown, so a failure here does not
            // propagate out of the lifecycle callback.
            Logger.e("ZhiyueApplication", "onActivityResumed error ", e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.i("ZhiyueApplication", "onActivityStarted  : " + activity);
        // count == 0 before the increment marks the first started activity since all were stopped.
        // Nothing is reported until privacy is accepted, but count still increments.
        if (count == 0 && app.isPrivacyAccepted()) {//计算是否活跃用户，
            // 第一个页面启动时上报应用状态，
            // 上次活跃日期不是今天则标记为 "0"
            String active = "";
            if (!DateUtils.isToday(userSettings.getLastActiveDay())) {
                active = "0";
            }

            // The report runs as an async task. The last active time is recorded right after the
            // task is started, not after it completes.
            new AppStatusChangeTask(this, active).execute();
            userSettings.setLastActiveTime(System.currentTimeMillis());
        }
        count++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.i("ZhiyueApplication", "onActivityStopped  : " + activity);
        // Decremented before the foreground check; whether the app went to the background is
        // decided by NetworkUtils2.isAppInForeground, not by count reaching 0.
        count--;
        if (!NetworkUtils2.isAppInForeground(activity)) {
            ZhiyueApplication.backgroundState = 2;
            // Start of the background period; onActivityResumed compares the return time against
            // it for the one-hour threshold.
            ZhiyueApplication.backgroundSince = System.currentTimeMillis();
            app.pendingFlag = true;//从前台切到后台，记录当前时间
            // Permission at the moment of leaving; on return it selects how the token is
            // re-enabled.
            ZhiyueApplication.unusedFlag = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            Logger.d("ZhiyueApplication", "onActivityStopped " + "从前台进入后台");
            Logger.d("ZhiyueApplication", "onActivityStopped " + "从前台进入后台" + " CityAloneUtil.switchIconToMain");

            // The icon choice depends on whether the configured app type equals 5.
            CityAloneUtil.switchIcon(activity, ZhiyueApplication.getInstance().getModel().getConfigsAppType() == 5);

            BackgroundHelper.recordBackground(activity);
        } else {
            Logger.d("ZhiyueApplication", "onActivityStopped " + "正常状态");
            ZhiyueApplication.backgroundState = 0;
        }

    }
}
