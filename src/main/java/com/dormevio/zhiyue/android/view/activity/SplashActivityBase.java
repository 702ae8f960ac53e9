package com.dormevio.zhiyue.android.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.factory.PushIntentFactory;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.helper.ProfileSaver;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Md5Utils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

/**
 * The start screen. onCreate shows the splash layout and calls init(); the subclass picks the way
 * in (by app type) and ends in continueInit(): the privacy text is confirmed once, normalInit()
 * starts the SDKs, and tryEnter() loads what the first screen needs and enters it (doEnter).
 */
public abstract class SplashActivityBase extends FrameActivityBase {

    private static final String TAG = "SplashActivityBase";

    /** Enter the main screen. */
    public static final int ENTER_MAIN = 0;

    public ZhiyueApplication zhiyueApplication;
    public ZhiyueApplication zhiyueApp;

    protected View loadingView;

    /** Where doEnter goes; ENTER_MAIN unless a subclass picked another way in. */
    public int enterCode = ENTER_MAIN;
    public int enterTarget = ENTER_MAIN;

    private long startTime;
    private boolean entered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        startTime = SystemClock.elapsedRealtime();
        if (zhiyueApplication == null) {
            zhiyueApplication = (ZhiyueApplication) getApplication();
        }
        zhiyueApp = zhiyueApplication;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.splash);
        super.onCreateContent(savedInstanceState);
        init();
    }

    /**
     * Logs how long the start has taken up to the named step.
     */
    protected void recordStep(String step) {
        Logger.d(TAG, step + " +" + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }

    protected void init() {
        recordStep("init");
        prepareViews();
    }

    protected void prepareViews() {
        if (loadingView == null) {
            loadingView = findViewById(R.id.loading);
        }
    }

    /**
     * Confirms the privacy text when it has not been accepted yet, then starts and enters.
     */
    protected void continueInit() {
        recordStep("continueInit");
        if (ZhiyueApplication.isPrivacyConsented(this)) {
            normalInit();
            tryEnter();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(ZhiyueApplication.getPrivacyContent())
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new UserSettings(getActivity(), getString(R.string.app))
                                .setPrivacyMd5(Md5Utils.getMD5(ZhiyueApplication.getPrivacyContent()));
                        // With consent the device ids may be read: the api is built again with them.
                        if (zhiyueApp.getAppContext() != null) {
                            zhiyueApp.getAppContext().refreshDeviceIds();
                        }
                        normalInit();
                        tryEnter();
                    }
                })
                .setNegativeButton(R.string.privacy_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Starts what waits for the user's consent: the outside SDKs and push.
     */
    protected void normalInit() {
        recordStep("normalInit");
        zhiyueApp.initThirdPartySdks();
        zhiyueApp.initPush();
    }

    /**
     * Loads what the first screen needs, then enters it.
     */
    protected abstract void tryEnter();

    /**
     * Loads the app's columns for the first screen.
     */
    protected void loadClipMetas() {
        new ClipMetaLoadTask(this).execute();
    }

    /**
     * Applies what the start loaded (the model now holds the build settings, columns and user):
     * on this way in, which skips continueInit, the SDKs start here once consent is given.
     */
    public void applyLoadedData() {
        recordStep("applyLoadedData");
        if (ZhiyueApplication.isPrivacyConsented(this)) {
            normalInit();
        }
    }

    /**
     * Where the second way in (SplashPreloadTask) enters.
     */
    protected void startSplashTask() {
        tryEnter();
    }

    public void enterApp(int target) {
        doEnter(target);
    }

    /**
     * Opens the screen that code names and closes the splash; only the first call enters.
     */
    public void doEnter(int code) {
        if (entered || isFinishing()) {
            return;
        }
        entered = true;
        recordStep("enter " + code);
        FeedFilter feed = homeFeed();
        if (feed != null) {
            // A tapped push notice opened the app: the main screen routes to the push's target.
            feed.setPushInfo(PushIntentFactory.readPush(getIntent()));
        }
        Intent intent = ProfileSaver.createIntent(this, feed);
        ClipMetaList clips = zhiyueApplication.getModel().getAppClips();
        if (clips != null && clips.getFixClip() != null && !clips.getFixClip().isEmpty()) {
            // An app with fixed navigation (its clips placed in the footer) enters that screen.
            intent.setClass(this, FixNavActivity.class);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        if (getIntent() != null && getIntent().getData() != null) {
            // A link opened the app (UriSchemeProcessActivity): its target opens over the first screen.
            startActivity(new Intent(this, LinkedMEMiddleActivity.class).setData(getIntent().getData()));
        }
        finish();
    }

    /**
     * The main screen's feed (ProfileSaver.homeFeed); null when the app has no clips yet.
     */
    protected FeedFilter homeFeed() {
        return ProfileSaver.homeFeed(zhiyueApplication);
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return handleBackKey(keyCode, event);
    }

    /**
     * Back leaves the splash.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
