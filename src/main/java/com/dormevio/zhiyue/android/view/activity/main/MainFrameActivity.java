/*
 * Hosts the main feed screen. It loads launch parameters through ProfileSaver, hands them to a
 * MainActivityController, forwards lifecycle, key, result and focus events to it, and colors the
 * status bar to match the header. If the controller rejects the parameters, the activity finishes.
 * On finish it asks the application's clip manager to invalidate data for the launch clip. The
 * controller is null until onInitialize creates it, which is why the forwarders check for null.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ColumnLimit;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.helper.ProfileSaver;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@ColumnLimit(2)
@NBSInstrumented
public class MainFrameActivity extends FrameActivity {
    /**
     * Null until onInitialize; finish and applyStatusBarColor read it again later.
     */
    FeedFilter launchParams;
    MainActivityController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        setContentView(R.layout.main_frame);
        ZhiyueApplication myApplication = (ZhiyueApplication) getApplication();
        // ProfileSaver gets the saved state and the application; its result feeds both the
        // controller and finish.
        this.launchParams = ProfileSaver.load(getActivity(), savedInstanceState, myApplication);
        this.controller = new MainActivityController(this);
        // A false return from initialize closes the screen at once. The status bar is colored only
        // after setup succeeds, because getHeaderColor reads the header view from main_frame.
        if (!this.controller.initialize(savedInstanceState, this.launchParams)) {
            finish();
        } else {
            applyStatusBarColor(getHeaderColor());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (this.controller != null) {
            this.controller.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carrying the clip navigator's request code go to LinkJumper and never reach the
        // controller, and the data intent is not passed on.
        if (requestCode == ClipNavigator.REQUEST_CODE) {
            LinkJumper.onActivityResult(getActivity(), requestCode, resultCode);
            return;
        }
        if (this.controller != null) {
            this.controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.controller != null) {
            this.controller.onPause();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.controller != null) {
            this.controller.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (this.controller != null) {
            // Each resume tells the controller it is shown again, with null and true as fixed
            // arguments; the bar is then recolored to follow the header.
            this.controller.onShow(null, true);
        }
        applyStatusBarColor(getHeaderColor());
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The controller sees the key first. The default handling runs only when there is no
        // controller or it returns false.
        if (this.controller == null || !this.controller.onKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (this.controller != null) {
            this.controller.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (this.controller != null) {
            // The controller is finished before the clip data is invalidated and before the
            // superclass finish.
            this.controller.finish();
        }
        if (this.launchParams != null) {
            ZhiyueApplication application = ZhiyueApplication.getInstance();
            if (!(application == null || application.getModel() == null)) {
                // The flags say whether a tag and a filter were set. For example, tag "news" with
                // a blank filter gives true, false.
                application.getModel().getClipManager().invalidData(this.launchParams.getClipId(), StringUtils.isNotBlank(this.launchParams.getTag()), StringUtils.isNotBlank(this.launchParams.getFilter()));
            }
        }
        super.finish();
    }

    public MainActivityController getController() {
        return this.controller;
    }

    @Override
    public void initStatusBar() {
        // Dark status bar text is applied only where ImmersionBar supports it; otherwise nothing
        // is set here.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            this.immersionBar = ImmersionBar.with(this);
            this.immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }

    public int getHeaderColor() {
        // The header background must be a ColorDrawable, or the cast throws.
        int color = ((ColorDrawable) findViewById(R.id.header).getBackground()).getColor();
        if (color == getResources().getColor(R.color.bg_white)) {
            return R.color.bg_white;
        }
        // Only two header colors are recognized, and any other color falls back to the white
        // resource; a red header, for example, yields bg_white.
        return color == getResources().getColor(R.color.iOS7_d__district) ? R.color.iOS7_d__district : R.color.bg_white;
    }

    public void applyStatusBarColor(int colorResId) {
        if (colorResId != -1) {
            // Dark font is chosen when the resolved color equals white.
            boolean isImmersionBarDarkFont = getResources().getColor(colorResId) == getResources().getColor(R.color.bg_white);
            // A white bar on a device without dark-font support is skipped, which leaves the bar
            // as it was.
            if (!isImmersionBarDarkFont || ImmersionBar.isSupportStatusBarDarkFont()) {
                this.immersionBar = ImmersionBar.with(this);
                this.immersionBar.statusBarColor(colorResId).statusBarDarkFont(isImmersionBarDarkFont).keyboardMode(512);
                // fitsSystemWindows is applied when there are no launch parameters or they do not
                // request showRefresh.
                if (this.launchParams == null || !this.launchParams.isShowRefresh()) {
                    this.immersionBar.fitsSystemWindows(true);
                }
                this.immersionBar.init();
            }
        }
    }
}
