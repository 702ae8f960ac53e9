/*
 * Builds the side menu view, fills it with user info and clip items, and attaches it to the
 * activity's sliding menu. The constructor loads data first: user info, then clips either from the
 * model or from a background task. It then configures the sliding menu, which schedules a delayed
 * clip update check. The listeners, callbacks and runnables in this package hold this controller
 * and call its package-visible fields and methods. A refresh-needed flag, set from the update
 * check and cleared after a refresh, decides whether opening the menu rebuilds it.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.os.Handler;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.ArticleActionClickListener;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.dormevio.zhiyue.android.view.widget.MenuView;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 侧滑菜单
 */
public class MainMenuController {

    /**
     * Log tag shared with the other classes in this package.
     */
    static final String TAG = "MainMenuController";

    private UserLoadTask userTask;
    private ArticleActionClickListener dynamicClipsTask;

    /**
     * Set from ClipsRefreshTask's result and cleared by MenuOpenListener after it refreshes the
     * menu.
     */
    private volatile AtomicBoolean needRefreshFlag = new AtomicBoolean(false);

    /**
     * DelayedHintRunnable holds this lock so that the first-time check, the menu toggle and
     * recording that the hint was shown run as one step.
     */
    final Object menuLock = new Object();

    /**
     * These fields are package-visible so the listeners and callbacks in this package can reach
     * the menu view, navigator, application and model.
     */
    MenuView menuView;
    ClipMenuAdapter mainMenuAdapter;
    Activity activity;
    ClipNavigator menuCallback;
    private SlidingMenu slidingMenu;
    ZhiyueApplication application;
    ZhiyueModel zhiyueModel;

    /**
     * @param activity        activity
     * @param slidingMenu     侧滑对象
     * @param menuCallback    菜单回调
     * @param isShowUser      是否显示用户item
     * @param isShowSettings  是否显示设置item
     * @param isShowNewPost   是否显示发贴子item
     */
    public MainMenuController(Activity activity, SlidingMenu slidingMenu, ClipNavigator menuCallback,
            boolean isShowUser, boolean isShowSettings, boolean isShowNewPost) {
        this.activity = activity;
        this.menuCallback = menuCallback;
        application = (ZhiyueApplication) activity.getApplicationContext();
        zhiyueModel = ((ZhiyueApplication) activity.getApplicationContext()).getModel();
        this.slidingMenu = slidingMenu;

        // 初始化控件
        this.menuView = new MenuView(activity, isShowUser, isShowSettings, isShowNewPost);
        // The adapter starts with an empty clip list, and loadData fills it once clips are
        // available.
        this.mainMenuAdapter = new ClipMenuAdapter(activity, new ArrayList<>(0), menuView, menuCallback, this);
        this.menuView.setMainMenuAdapter(mainMenuAdapter);
        // loadData runs before setupSlidingMenu, so the menu view already holds user info, and any
        // cached clips, when it is attached.
        loadData();
        setupSlidingMenu();
    }

    // 主菜单的一些操作设置
    private void setupSlidingMenu() {
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow_sliding);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(activity, 1);
        slidingMenu.setMenu(menuView);
        // The open listener rebuilds the menu on open whenever a refresh is pending.
        slidingMenu.setOnOpenListener(new MenuOpenListener(this));
        scheduleInitialHint();
    }

    /**
     * Returns true only when the menu was showing and has been toggled closed. It returns false
     * when there is no sliding menu or the menu is already closed.
     */
    public boolean closeMenuIfOpen() {
        if (slidingMenu != null && slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
            return true;
        } else {
            return false;
        }
    }

    public void toggleMenu() {
        if (slidingMenu != null) {
            slidingMenu.toggle();
        }
    }

    /**
     * 动态设置menu项
     */
    final void setDynamicMenuItems2() {
        // Rebuilds the clip items from the model's current clip list, so the menu shows whatever
        // the last load or update stored there.
        Logger.d(TAG, "setDynamicMenuItems()");
        mainMenuAdapter.setClips(zhiyueModel.getAppClips());
    }

    public void refreshMenu() {
        // Rebuilds both the clip items and the user area; MenuOpenListener calls this when a
        // refresh is pending.
        setDynamicMenuItems2();
        refreshUserInfo();
    }

    final boolean isUserAnonymous() {
        return zhiyueModel.isUserAnonymous();
    }

    /**
     * 用户信息展示 登录 / 设置 / 发布
     */
    public void refreshUserInfo() {
        User user = zhiyueModel.getUser();

        // user
        menuView.setUserInfo(user);
        // Each call replaces the user, settings and new-post click listeners with new instances
        // bound to this controller.
        menuView.setUserItemClickListener(new UserItemClickListener(this));

        // settings
        menuView.setSettingsClickListener(new SettingsClickListener(this));

        // newPost
        menuView.setNewPostClickListener(new NewPostClickListener(this));
        // The publish item shows only for a non-anonymous admin user, and a null user hides it.
        menuView.setPublishVisible(user != null && !user.isAnonymous() && user.isAdmin());
    }

    /**
     * 用户信息加载任务 | 读取menu列表信息
     */
    private void loadData() {
        // user info
        refreshUserInfo();
        // refreshUserInfo has already run with the current, possibly null, user. A null user then
        // starts a background load, and its callback calls refreshUserInfo again on success.
        if (zhiyueModel.getUser() == null) {
            userTask = new UserLoadTask(activity);
            userTask.setCallback(new UserTaskCallback(this));
            userTask.execute();
        }

        // dynamic clips
        if (zhiyueModel.getAppClips() != null) {
            // Cached clips are shown at once, without starting a task.
            setDynamicMenuItems2();
        } else {
            if (dynamicClipsTask != null) {
                dynamicClipsTask.cancel(true);
            }
            // The task reads local data first and reports to ClipsCallback, which updates the menu
            // or shows an error toast.
            dynamicClipsTask = new ArticleActionClickListener(zhiyueModel, ApiClient.CacheStrategy.LOCAL_FIRST,
                    application.isCacheEnabled(), application.isOfflineMode(), false).setCallback(new ClipsCallback(this));
            dynamicClipsTask.execute();
        }
    }

    private void scheduleInitialHint() {
        // The check is scheduled only while the application flag is unset. MenuHintRunnable then
        // starts ClipsRefreshTask after 1000 ms.
        if (!application.isFlagSet()) {
            new Handler().postDelayed(new MenuHintRunnable(this), 1000);
        }
    }

    /**
     * 设置是否要刷新Menu,并更新App的“是否需要刷新”属性
     *
     * @param newValue 是否要刷新
     */
    final void setNeedRefreshMenu(boolean newValue) {
        Logger.d(TAG, "setNeedRefreshMenu = " + newValue);
        // Sets both the local flag and the application's redirect setting to the same value.
        needRefreshFlag.set(newValue);
        application.setRedirectEnabled(newValue);
    }

    public boolean isNeedRefreshMenu() {
        Logger.d(TAG, "needRefreshMenu.get() = " + needRefreshFlag.get());
        Logger.d(TAG, "application.needRefreshMainMenu() = " + application.isSplashEnabled());
        // A refresh is needed if either the local flag or the application's splash setting is
        // true. Clearing the local flag alone does not stop refreshes while the application
        // setting stays true.
        return needRefreshFlag.get() || application.isSplashEnabled();
    }

    /**
     * 展示Hint
     *
     * @param delaySeconds 延迟展示的秒数
     * @param hintSeconds  展示提示语时长
     */
    public void showMenuHintLater(final int delaySeconds, final int hintSeconds) {
        // First-time state is checked now and again when DelayedHintRunnable runs. With
        // delaySeconds 2 and hintSeconds 5, the menu toggles after 2000 ms and closes 5000 ms
        // later.
        if (application.isFirstTime()) {
            new Handler().postDelayed(new DelayedHintRunnable(this, hintSeconds), delaySeconds * 1000);
        }
    }
}
