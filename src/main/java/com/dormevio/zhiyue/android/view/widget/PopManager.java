/*
 * Decides whether an in-app message popup may be shown for a PopMeta and, if so, posts it to the
 * top activity's UI thread. show runs a chain of per-user setting checks: the global "appin"
 * switch, then the "msg" or "reply" switch chosen by the meta's isFromRongyun flag, then a 24-hour
 * suppression flag. After that, shouldShow matches the top activity against a fixed list of screen
 * classes. The static popup window, its Handler and the pending retry task are held here but
 * written by PopShowRunnable, which can schedule ShowPopTask to run show again.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PopMeta;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavManager;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSplashActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import java.util.ArrayList;
import java.util.LinkedList;

public class PopManager {

    static PopMessageWindow popView;
    private static ArrayList<Class> targetActivities;
    private static ZhiyueModel zhiyueModel;
    private static UserSettings userSettings;
    private static LinkedList<Long> shownTimes = new LinkedList<Long>();
    static Handler handler;
    static ShowPopTask pendingShowTask;

    /**
     * Fills the target list and caches settings and model on the first call only; later calls
     * return at once because the list is no longer null.
     */
    private static void initTargets() {
        if (null == targetActivities) {
            targetActivities = new ArrayList<Class>();
            targetActivities.add(FixNavActivity.class);
            targetActivities.add(VipMessageCenterActivity.class);
            targetActivities.add(MainFrameActivity.class);
            targetActivities.add(ArticleForumActivity.class);
            targetActivities.add(ServiceSplashActivity.class);
            targetActivities.add(SearchResultActivity.class);
            userSettings = ZhiyueApplication.getInstance().getUserSettings();
            zhiyueModel = ZhiyueApplication.getInstance().getModel();
        }
    }

    /**
     * Returns false when there is no top activity, when it is finishing, or when the 24-hour flag
     * is on. Otherwise the first listed class that the activity belongs to decides. A
     * FixNavActivity is refused only when its tab is active and the meta has isFromRongyun set,
     * and any other match is accepted. An activity of no listed class is refused.
     */
    private static boolean shouldShow(Activity activity, PopMeta meta, boolean is24HourMore) {
        if (null == activity || activity.isFinishing() || is24HourMore) {
            return false;
        }
        for (int i = 0; i < targetActivities.size(); i++) {
            Class _class = targetActivities.get(i);
            // isAssignableFrom counts subclasses, so a subclass of a listed activity also
            // qualifies.
            if (_class.isAssignableFrom(activity.getClass())) {
                if (FixNavActivity.class.isAssignableFrom(_class)) {
                    // The cast holds because the activity is an instance of _class, which is
                    // FixNavActivity or one of its subclasses.
                    FixNavActivity fixNavActivity = (FixNavActivity) activity;
                    if (!isNavTabActive(fixNavActivity)) {
                        return true;
                    } else {
                        if (meta.isFromRongyun) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when the activity has a nav manager and its current page type is 3; a missing
     * manager counts as not active.
     */
    private static boolean isNavTabActive(FixNavActivity fixNavActivity) {
        FixNavManager adapter = fixNavActivity.getNavManager();
        if (null != adapter) {
            int currentViewId = adapter.getCurrentPageType();
            if (currentViewId != 29) {
                if (currentViewId == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns quietly at the first gate that fails; the model and settings come from the
     * application instance.
     */
    public static void show(PopMeta meta) {
        initTargets();
        // initTargets sets these only on its first run, so they are checked again here.
        if (null == zhiyueModel) {
            zhiyueModel = ZhiyueApplication.getInstance().getModel();
        }
        if (null == userSettings) {
            userSettings = ZhiyueApplication.getInstance().getUserSettings();
        }
        // "appin" defaults to true, so a user with no stored value still gets popups.
        if (!userSettings.getBooleanWithDefault(userSettings.getUserId(), "appin", true)) {
            return;
        }
        // May be null when no activity is on the stack; shouldShow rejects that case.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (!meta.isFromRongyun) {//是否是融云
            if (!userSettings.getBoolean(zhiyueModel.getUserId(), "reply")) {
                return;
            }

        } else {
            if (!userSettings.getBoolean(zhiyueModel.getUserId(), "msg")) {
                return;
            }
        }
        // "24hourtag" holds a millisecond timestamp as a string. Once 86,400,000 ms (24 hours)
        // have passed, the flag and tag are cleared and the popup may go on; before that, the
        // stored "24hour" flag decides. Example: a tag 3,600,000 ms old with "24hour" true blocks
        // the popup. A non-numeric tag makes Long.valueOf throw NumberFormatException.
        String lastTime = userSettings.getString(zhiyueModel.getUserId(), "24hourtag");
        boolean is24HourMore = false;
        if (!TextUtils.isEmpty(lastTime)) {
            long time = System.currentTimeMillis() - Long
                    .valueOf(lastTime);
            if (time >= 86400000L) {
                userSettings.setBoolean(zhiyueModel.getUserId(),
                        "24hour", false);
                userSettings.setString(zhiyueModel.getUserId(),
                        "24hourtag", "");
            } else {
                is24HourMore = userSettings
                        .getBoolean(zhiyueModel.getUserId(),
                                "24hour");
            }
        }
        if (!shouldShow(activity, meta, is24HourMore)) {
            return;
        }
        // Showing the popup touches views, so it is handed to the activity's UI thread.
        activity.runOnUiThread(new PopShowRunnable(activity, meta));
    }

    /**
     * Runs the whole show check again, so a delayed retry is judged by the settings and top
     * activity at the time it runs, not when it was queued.
     */
    static class ShowPopTask implements Runnable {

        PopMeta meta;

        public ShowPopTask(PopMeta meta) {
            this.meta = meta;
        }

        @Override
        public void run() {
            PopManager.show(meta);
        }
    }


}
