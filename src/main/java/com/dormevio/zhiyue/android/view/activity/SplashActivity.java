/*
 * Splash screen that decides where a cold start goes and prepares data before the app is entered.
 * The work is split across hooks overridden from the base class. init branches on the app type to
 * region loading, automatic app selection, a direct launch, or continueInit. tryEnter starts both
 * the clip-meta load and a SplashInitTask, and normalInit preloads the model and requests a token
 * when one is missing. The running SplashInitTask is kept in loadTask so that onDestroy can cancel
 * it, and the application's foreground flag follows onResume and onPause.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PushStatUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.auth.TokenAuthHandler;
import com.dormevio.zhiyue.android.view.utils.PageLifecycleTracker;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppAutomateHelper;
import com.dormevio.zhiyue.android.view.task.ModelPreloader;
import com.dormevio.zhiyue.android.view.task.RegionService;
import com.dormevio.zhiyue.android.view.task.ServiceApi;
import com.dormevio.zhiyue.android.view.task.SplashInitTask;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class SplashActivity extends SplashActivityBase {

    /**
     * Set in tryEnter; onDestroy cancels it, allowing interruption, if it exists and is not
     * already cancelled.
     */
    protected SplashInitTask loadTask;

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
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // When an existing task is only brought to the front, this splash instance closes at once;
        // activityCreateEndIns is still called on this early-return path, so the trace is closed
        // either way.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) { // 被带到前台时直接结束启动页
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void fetchToken() {
        Logger.d("SplashActivity", "getToken");
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        ZhiyueModel zm = application.getModel();
        // A token is requested only for a non-anonymous user whose token-based auth handler lacks
        // an app key or a salt. A missing model, user or handler, or a handler of another type,
        // skips the request; the reply goes to SplashTokenCallback.
        if (zm != null && zm.getUser() != null && zm.getAuthHandler() != null && zm.getAuthHandler() instanceof TokenAuthHandler) {
            TokenAuthHandler authHandler = (TokenAuthHandler) zm.getAuthHandler();
            if (!zm.getUser().isAnonymous() && (StringUtils.isBlank(authHandler.getApp_key()) || StringUtils.isBlank(authHandler.getSalt()))) {
                ServiceApi api = new ServiceApi(ZhiyueApplication.getInstance());
                api.requestToken(new SplashTokenCallback(this));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 推送点击统计
        if (intent != null) {
            // Reports a tap on a push notification delivered to this existing instance; missing
            // aid and type extras are reported as 0, and a missing service type as null.
            boolean click = intent.getBooleanExtra("click_push", false);
            if (click) {
                long aid = intent.getLongExtra("click_push_aid", 0);
                int type = intent.getIntExtra("click_push_type", 0);
                String service_type = intent.getStringExtra("click_push_service_type");
                PushStatUtils.reportPushClick(type + "", "2", aid + "", service_type);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.loadTask != null && !this.loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
    }

    @Override
    protected void tryEnter() {
        recordStep("SplashActivitytryEnter");
        // Hides the hint and loading views before loading starts; SplashInitCallback receives the
        // SplashInitTask result.
        findViewById(R.id.hint).setVisibility(View.GONE);
        prepareViews();
        loadingView.setVisibility(View.GONE);

        loadClipMetas();

        loadTask = new SplashInitTask(getActivity(), zhiyueApp).setCallback(new SplashInitCallback(this));
        loadTask.execute();
    }

    @Override
    protected void loadClipMetas() {
        new ClipMetaLoadTask(this).setCallback(new ClipMetaLoadCallback(this)).execute();
    }

    final long computeDelay(ClipMetaList meta) {
        // Returns 70000 for app type 0 or 2 at cache level 2 when metadata exists but has no fixed
        // clips, 60000 when there is no metadata, and 0 otherwise. Trace: type 2, level 2 and an
        // empty fixed-clip list give 70000. Type 0, level 2 and null meta fail the first test and
        // give 60000. Type 1 with metadata gives 0.
        int appType = zhiyueApp.getAppType();
        if ((appType == 0 || appType == 2) && zhiyueApp.getCacheLevel() == 2 && meta != null) {
            List<ClipMeta> fixClip = meta.getFixClip();
            if (fixClip == null || fixClip.size() == 0) {
                return 70000;
            }
        }
        return meta == null ? 60000 : 0;
    }

    protected void enterAfterDelay(long delay) {
        // Posts SplashEnterRunnable on a Handler bound to the calling thread's Looper, so the
        // caller must run on a thread that has one; delay is in milliseconds.
        new Handler().postDelayed(new SplashEnterRunnable(this), delay);
    }

    @Override
    protected void normalInit() {
        super.normalInit();

        Logger.d("SplashActivity", "normalInit");
        // Preloading starts before the token check, and both work on the application's model.
        new ModelPreloader(((ZhiyueApplication) getApplication()).getModel()).preload(getApplication());
        fetchToken();
    }

    @Override
    protected void init() {
        super.init();
        prepareViews();

        // Type 3 loads regions and continues in RegionLoadCallback. Type 5 returns early: it
        // either launches the saved app key and closes the splash, or, with none saved, runs
        // SelectAppAutomateHelper's permission check and locate step. Any other type goes straight
        // to continueInit.
        if (zhiyueApp.getAppType() == 3) {
            new RegionService(zhiyueApp.getModel(), zhiyueApp).load(new RegionLoadCallback(this));
        } else if (zhiyueApp.getAppType() == 5) {
            String token = zhiyueApp.getUserSettings().getSelectedAppKey();
            if (StringUtils.isBlank(token)) {
                new SelectAppAutomateHelper(getActivity(), new SelectAppCallback(this)).checkPermissionAndLocate();
            } else {
                AppLauncher.launch(getActivity(), token);
                finish();
            }
            return;
        } else {
            continueInit();
        }
        Logger.e("ZhiyueApplication1", " splash mochuang");
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // The back key's down event calls exitAndClearData on the application and is consumed;
        // everything else returns false and is left to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            zhiyueApp.exitAndClearData();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The foreground flag is set true here and false in onPause; page tracking runs only when
        // isPrivacyConsented reports consent.
        ZhiyueApplication.getInstance().setForeground(true);
        if (ZhiyueApplication.isPrivacyConsented(getActivity())) {
            PageLifecycleTracker.onResume(this);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZhiyueApplication.getInstance().setForeground(false);
        if (ZhiyueApplication.isPrivacyConsented(getActivity())) {
            PageLifecycleTracker.onPause(this);
        }

    }

    @Override
    public void setupStatusBar() {
        // 不支持状态栏深色字体时不做处理
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        // Besides the white status bar with dark text, this hides the bars with FLAG_HIDE_BAR; it
        // is skipped on devices without dark status-bar text support.
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_BAR).keyboardMode(0).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
