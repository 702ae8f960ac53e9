package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * A page shown inside an activity: either the whole activity (no root view) or one view of it, as
 * the pages of the fixed navigation screen are. Lifecycle hooks default to no-ops, so subclasses
 * override only the ones they need; the holder calls load once, then onShow/onPause as the page is
 * shown and hidden.
 * <p>
 * The pages override these hooks under several names: the set-up hook (initialize, onCreate,
 * setup, initView, onInit, init, bindViews, setupPage), the ready check (isCreated,
 * isInitialized, isReady, isLoaded, isDataReady, isStarted), the show hook (onShow, onEnter,
 * onLoaded, onDataLoaded, onResume, open, refresh(Object, boolean), update, onLoadComplete,
 * onLoginStateChanged) and the pull-refresh hook (onPullRefresh, onReload). Each name hands on to
 * the next, so whichever one a page overrides is the one that runs.
 */
public class ActivityPageBase {
    public final Activity activity;
    public final View rootView;
    private boolean created = false;
    private boolean visible = true;
    private boolean autoRefresh = true;
    private boolean autoLoad = true;

    public ActivityPageBase(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * Sets the page up once. Returns false when the page can't be shown; it then stays not created
     * and the next load tries again.
     */
    public boolean load(Bundle savedInstanceState, Object extra) {
        this.created = initialize(savedInstanceState, extra);
        return this.created;
    }

    /**
     * Subclasses build their views here and call super first. Returns whether the page is ready.
     */
    public boolean initialize(Bundle savedInstanceState, Object extra) {
        return onCreate(savedInstanceState, extra);
    }

    public boolean onCreate(Bundle savedInstanceState, Object extra) {
        return setup(savedInstanceState, extra);
    }

    public boolean setup(Bundle savedInstanceState, Object extra) {
        return initView(savedInstanceState, extra);
    }

    public boolean initView(Bundle savedInstanceState, Object extra) {
        return onInit(savedInstanceState, extra);
    }

    public boolean onInit(Bundle savedInstanceState, Object extra) {
        return init(savedInstanceState, extra);
    }

    public boolean init(Bundle savedInstanceState, Object extra) {
        return bindViews(savedInstanceState, extra);
    }

    public boolean bindViews(Bundle savedInstanceState, Object extra) {
        return setupPage(savedInstanceState, extra);
    }

    /**
     * The last set-up hook: the page is ready when it has an activity.
     */
    public boolean setupPage(Bundle savedInstanceState, Object extra) {
        return this.activity != null;
    }

    /**
     * Whether the page was set up and can be shown again without a new load.
     */
    public boolean isCreated() {
        return isInitialized();
    }

    public boolean isInitialized() {
        return isReady();
    }

    public boolean isReady() {
        return isLoaded();
    }

    public boolean isLoaded() {
        return isDataReady();
    }

    public boolean isDataReady() {
        return isStarted();
    }

    public boolean isStarted() {
        return this.created;
    }

    /**
     * A page without root view is a whole activity of its own: it has a back button and is closed
     * by swiping it off (the sliding menu of LoadingDialog).
     */
    public boolean hasBackButton() {
        return this.rootView == null;
    }

    public boolean canGoBack() {
        return hasBackButton();
    }

    public boolean isSwipeEnabled() {
        return hasBackButton();
    }

    public boolean hasSlidingMenu() {
        return isSwipeEnabled();
    }

    public boolean isSlidingMenuEnabled() {
        return isSwipeEnabled();
    }

    public boolean shouldApplyStyle() {
        return isSwipeEnabled();
    }

    public boolean needsLoading() {
        return isSwipeEnabled();
    }

    public boolean needsLoadingHint() {
        return isSwipeEnabled();
    }

    public boolean needShowLoading() {
        return isSwipeEnabled();
    }

    /**
     * A page can be shown while its activity is alive.
     */
    public boolean isAvailable() {
        return this.activity != null && !this.activity.isFinishing();
    }

    public boolean isShown() {
        return this.visible;
    }

    /**
     * Shows or hides the root view. A page without root view only records the state.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (this.rootView != null) {
            this.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean isAutoRefresh() {
        return this.autoRefresh;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public boolean isAutoLoad() {
        return this.autoLoad;
    }

    /**
     * The page is shown: fromHide is true when it was set up before and is shown again.
     */
    public void onShow(Object params, boolean fromHide) {
        onEnter(params, fromHide);
    }

    public void onEnter(Object params, boolean fromHide) {
        onLoaded(params, fromHide);
    }

    public void onLoaded(Object params, boolean fromHide) {
        onDataLoaded(params, fromHide);
    }

    public void onDataLoaded(Object params, boolean fromHide) {
        onResume(params, fromHide);
    }

    public void onResume(Object params, boolean fromHide) {
        open(params, fromHide);
    }

    public void open(Object params, boolean fromHide) {
        refresh(params, fromHide);
    }

    public void refresh(Object params, boolean fromHide) {
        update(params, fromHide);
    }

    public void update(Object params, boolean fromHide) {
        onLoadComplete(params, fromHide);
    }

    public void onLoadComplete(Object params, boolean fromHide) {
        onLoginStateChanged(params, fromHide);
    }

    /**
     * The last show hook; a page with nothing to update on showing keeps the base's no-op.
     */
    public void onLoginStateChanged(Object params, boolean fromHide) {
    }

    /**
     * Shown again with no new parameters.
     */
    public void onShow() {
        onShow(null, true);
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void finish() {
    }

    /**
     * Pull-to-refresh of the page.
     */
    public void onPullRefresh() {
        onReload();
    }

    public void onReload() {
        checkRefresh();
    }

    /**
     * Reloads what the page shows; the base has nothing to reload.
     */
    public void checkRefresh() {
    }

    /**
     * Back to the start of the page's content: the root view scrolled back to its origin.
     */
    public void scrollToTop() {
        if (this.rootView != null) {
            this.rootView.scrollTo(0, 0);
        }
    }

    /**
     * Refreshes a shown page as if the user pulled it, from its top.
     */
    public void refresh() {
        if (this.created) {
            scrollToTop();
            onPullRefresh();
        }
    }

    /**
     * Back key of the page; true when the page consumed it.
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return this.created && onKeyBack(keyCode, event);
    }

    /**
     * Looks the view up under the root view, or in the activity when the page has none.
     */
    public View findViewById(int id) {
        return this.rootView != null ? this.rootView.findViewById(id) : this.activity.findViewById(id);
    }

    public Activity getActivity() {
        return this.activity;
    }

    public Context getContext() {
        return this.activity;
    }

    public Context getApplicationContext() {
        return this.activity.getApplicationContext();
    }

    /**
     * A short note to the user (a toast).
     */
    public void notice(String text) {
        ToastUtils.show(this.activity, text);
    }

    public void showMessage(String text) {
        notice(text);
    }

    public void showMessage(int resId) {
        notice(this.activity.getString(resId));
    }

    public void notice(int resId) {
        showMessage(resId);
    }

    public void showMessageRes(int resId) {
        showMessage(resId);
    }

    public Application getApplication() {
        return this.activity.getApplication();
    }

    public Resources getResources() {
        return this.activity.getResources();
    }

    public String getString(int resId) {
        return this.activity.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return this.activity.getString(resId, formatArgs);
    }

    public View getRootView() {
        return this.rootView;
    }
}
