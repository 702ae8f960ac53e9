/*
 * Shows the about screen: a header titled with the app's name, a short and a full version line,
 * and a logo that becomes clickable when share data exists. onCreate sets isAppVariant first, and
 * every later lookup uses it to choose between the paired accessors
 * (getAppConfig/getModel/getUserToken and their ForCurrent forms). showVersionInfo and
 * loadShareLogo then run in that order; loadShareLogo relies on imageLoader and communityInfo,
 * which onCreate assigns beforehand. Each lifecycle override wraps its super call with NBS tracing
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.community.CommunityInfo;
import com.dormevio.zhiyue.android.view.task.LoadShareAppTask;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 类AboutActivity.java的实现描述：关于页面
 */
@NBSInstrumented
public class AboutActivity extends FrameActivity {
    protected ImageLoader imageLoader = null;
    /**
     * Set in onCreate only when the current app config type equals 4; it selects the
     * non-ForCurrent accessors in every method below.
     */
    private boolean isAppVariant = false;
    CommunityInfo communityInfo;
    ImageView logoView;
    int count = 0;
    long startTime;
    long period = 5000;
    UserSettings userSettings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // activityCreateEndIns at the end of onCreate closes it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        ZhiyueApplication app = (ZhiyueApplication) this.getApplication();
        userSettings = app.getUserSettings();

        // This check must run before the header title and token lookups, since both branch on
        // isAppVariant.
        if (app.getAppConfigForCurrent().getType() == 4) {
            isAppVariant = true;
        }
        communityInfo = app.getCommunityController();
        super.initHeader(R.string.title_activity_about, R.drawable.ico_arrowleft);
        // The title is "关于" followed by the name from whichever config isAppVariant picked.
        super.setHeaderTitle("关于" + (isAppVariant ? ((ZhiyueApplication) this.getApplication()).getAppConfig()
                : ((ZhiyueApplication) this.getApplication()).getAppConfigForCurrent()).getName());
        String userToken;
        if (isAppVariant) {
            userToken = ((ZhiyueApplication) this.getApplication()).getUserToken();
        } else {
            userToken = ((ZhiyueApplication) this.getApplication()).getUserTokenForCurrent();
        }
        // Only a boolean is logged, so the token's value never reaches the log.
        Logger.d("AboutActivity", "user token present: " + (userToken != null));
        super.initSlidingMenu();

        // Must be assigned before loadShareLogo, which calls imageLoader.displayImage.
        imageLoader = app.getImageCache();

        showVersionInfo();
        loadShareLogo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void showVersionInfo() {
        PackageManager manager = this.getPackageManager();
        // label and full start empty, so if the package lookup throws, both views are given empty
        // text instead of null.
        PackageInfo info = null;
        String label = "";
        String full = "";
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            String versionName = info.versionName;
            // Example: package "p", versionName "1.2.3", version code 45, not the variant, gives
            // "p, 完整版本号：1.2.3(45)"; for the variant the app id is appended straight after the
            // package name.
            full = new StringBuilder().append(this.getPackageName())
                    .append(isAppVariant ? ((ZhiyueApplication) this.getApplication()).getAppId() : "")
                    .append(", 完整版本号：").append(versionName).append("(")
                    .append(isAppVariant ? ((ZhiyueApplication) this.getApplication()).getVersionCode()
                            : ((ZhiyueApplication) this.getApplication()).getVersionCodeForCurrent())
                    .append(")").toString();
            label = "v " + StringUtils.formatVersion(versionName); // 版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView version = (TextView) this.findViewById(R.id.version);
        version.setText(label);
        TextView fullV = (TextView) this.findViewById(R.id.full_version);
        fullV.setText(full);

        // The version label's listener is handed the full-version view as well as this activity.
        version.setOnClickListener(new VersionClickListener(this, fullV));

        fullV.setOnClickListener(new FullVersionClickListener(this));

    }

    private void loadShareLogo() {
        // Share data is read from the same model isAppVariant selects. If it is present, the
        // community logo is shown and made clickable. If it is absent, LoadShareAppTask fetches it
        // and ShareLoadCallback receives the result.
        SocialShare socialShare = (isAppVariant ? ((ZhiyueApplication) getApplication()).getModel()
                : ((ZhiyueApplication) getApplication()).getModelForCurrent()).getShareApp();

        logoView = (ImageView) this.findViewById(R.id.logo);

        if (socialShare != null) {
            String imageUrl = communityInfo.meta.logoUrl;
            imageLoader.displayImage(imageUrl, logoView);
            logoView.setOnClickListener(new LogoClickListener(this, socialShare));
        } else {
            // 请求分享信息的接口
            LoadShareAppTask shareTask = new LoadShareAppTask(
                    (isAppVariant ? ((ZhiyueApplication) this.getApplication()).getModel() : ((ZhiyueApplication) this.getApplication()).getModelForCurrent()));
            shareTask.setCallback(new ShareLoadCallback(this))
                    .execute();
        }

    }


    @Override
    public void initStatusBar() {
        // Replaces the inherited immersionBar with one that sets only the status bar colour.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override below reports to the NBS agent around its super call;
        // the begin and end calls are paired.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
