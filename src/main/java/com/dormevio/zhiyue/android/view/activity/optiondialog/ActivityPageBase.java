package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * A page shown inside an activity: either the whole activity (no root view) or one view of it, as
 * the pages of the fixed navigation screen are. Lifecycle hooks default to no-ops, so subclasses
 * override only the ones they need; the holder calls load once, then onShow/onPause as the page is
 * shown and hidden.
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
        return this.activity != null;
    }

    public boolean isCreated() {
        return this.created;
    }

    public boolean isStarted() {
        return this.created;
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

    public void onShow(Object params, boolean fromHide) {
    }

    /**
     * Shown again with no new parameters.
     */
    public void onShow() {
        onShow(null, false);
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
     * Pull-to-refresh of the page; the base has nothing to reload.
     */
    public void onPullRefresh() {
    }

    /**
     * Refreshes a shown page as if the user pulled it.
     */
    public void refresh() {
        if (this.created) {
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
