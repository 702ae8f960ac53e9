/*
 * Builds the main settings screen from the preferences XML resource. Each entry is bound to its
 * stored value and to a listener object that receives this activity. bindPreferences reads current
 * values from the application's user settings and starts an async cache-size query. It also
 * removes entries that do not apply, such as account cancellation when the user is missing or
 * anonymous. The activity is also the CacheClearListener: it shows a progress dialog while
 * clearing runs and updates the clear_cache summary when it ends. Activity results go to an
 * ActivityResultForwarder. Package-private fields such as app are read by listener classes, as
 * FontSizeChangeListener does.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.utils.CacheClearTask;
import com.dormevio.zhiyue.android.utils.CacheClearTask.CacheClearListener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ActivityResultForwarder;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.CustomSeekbarPreference;
import com.dormevio.zhiyue.android.view.activity.ZhiyuePreferenceActivity;
import com.dormevio.zhiyue.android.view.download.Downloader;
import com.dormevio.zhiyue.android.view.task.StartupLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;

@NBSInstrumented
public class SettingActivity extends ZhiyuePreferenceActivity implements CacheClearListener {
    /**
     * Log tag shared with listener classes in this package, such as FontSizeChangeListener.
     */
    static final String LOG_TAG = SettingActivity.class.getName();
    ZhiyueApplication app;
    /**
     * The running cache clear task, or null; finish detaches its listener and onResult resets it
     * to null.
     */
    CacheClearTask cacheCalculator = null;
    StartupLoader.LogoutCallback cacheListener = new LogoutResultCallback(this);
    private Downloader downloader;
    /**
     * Forwards results for request codes 1, 2 and 3. It is built in onCreate, so onActivityResult
     * relies on onCreate having run.
     */
    ActivityResultForwarder resultHandler;

    private ImmersionBar immersionBar;
    /**
     * Applies fitsSystemWindows and the status bar colour; onCreate calls it right after
     * super.onCreate.
     */
    public void initStatusBar() {
        this.immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
    }
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initStatusBar();
        this.app = (ZhiyueApplication) getApplication();
        setContentView(R.layout.setting);
        // Preferences must be loaded from XML before bindPreferences, because the findPreference
        // lookups there cast and use their results directly.
        addPreferencesFromResource(R.xml.preferences);
        getListView().setItemsCanFocus(true);
        bindPreferences();
        ActivityInjector.inject(this);
        this.resultHandler = new ActivityResultForwarder(this,1,2,3);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        // Detaches this activity from a cache task that is still running, so the task's result is
        // not reported to a finished screen.
        if (this.cacheCalculator != null) {
            this.cacheCalculator.setListener(null);
        }
        super.finish();
        // The close animation must be set after super.finish to take effect.
        overridePendingTransition(R.anim.fade_in_with_scale, R.anim.push_down_out);
    }

    /**
     * Shows a simple dialog about SNS connection; its button handling is in
     * SnsConnectionClickListener.
     */
    final void showSnsConnectionDialog() {
        CuttDialog.showSimpleDialog(this, getLayoutInflater(), getString(R.string.title_activity_setting_sns_connection),
                getString(R.string.setting_sns_connection_to_share), getString(R.string.msg_immediate),
                getString(R.string.msg_ok), false, new SnsConnectionClickListener(this), null);
    }

    /**
     * Binds each preference by key, and every listener is built with this activity. The
     * clear_cache summary is set to a calculating text before the size query starts, and
     * CacheSizeHandler receives the query's result.
     */
    private void bindPreferences() {
        CheckBoxPreference pref = (CheckBoxPreference) findPreference("sns_auto_share");
        ListPreference listPreference = (ListPreference) findPreference("network_saving");
        CheckBoxPreference autoDownload = (CheckBoxPreference) findPreference("enable_wifi_auto_download");
        ListPreference fontSize = (ListPreference) findPreference("font_size");
        CustomSeekbarPreference brightness = (CustomSeekbarPreference) findPreference("screen_brightness");
        PreferenceScreen feedback = (PreferenceScreen) findPreference("feedback");
        PreferenceScreen updateVersion = (PreferenceScreen) findPreference("check_update");
        PreferenceScreen shareApp = (PreferenceScreen) findPreference("share_app");
        PreferenceScreen notification = (PreferenceScreen) findPreference("notification");
        brightness.setActivity(this);
        PreferenceScreen clearCache = (PreferenceScreen) findPreference("clear_cache");
        PreferenceScreen findFriendScreen = (PreferenceScreen) findPreference("qrscan");
        findFriendScreen.setOnPreferenceClickListener(new TitleDialogClickListener(this, findFriendScreen));
        // The auto-share box gets its state and listener only when the clip count is non-zero;
        // otherwise it keeps its XML default.
        if (this.app.getClipCount() != 0) {
            pref.setChecked(this.app.isTabHidden());
            pref.setOnPreferenceChangeListener(new PrefBoolChangeListener(this));
        }
        autoDownload.setChecked(this.app.getUserSettings().isWifiAutoDownload());
        autoDownload.setOnPreferenceChangeListener(new NetworkReceiverChangeListener(this));
        // Values come from user settings, so each list shows what was saved rather than the XML
        // default.
        listPreference.setValue(this.app.getUserSettings().getNetworkSaving());
        listPreference.setOnPreferenceChangeListener(new ReadModeChangeListener(this));
        fontSize.setValue(this.app.getUserSettings().getFontSize());
        fontSize.setOnPreferenceChangeListener(new FontSizeChangeListener(this));
        clearCache.setSummary(getString(R.string.calculation_cache));
        new CacheSizeQuery(this).setCallback(new CacheSizeHandler(this, clearCache)).execute(new Void[0]);
        feedback.setOnPreferenceClickListener(new ComplaintClickListener(this));
        updateVersion.setOnPreferenceClickListener(new SettingToggleClickListener(this));
        shareApp.setOnPreferenceClickListener(new CacheCleanClickListener(this));
        notification.setOnPreferenceClickListener(new NotificationPrefClickListener(this));
        addLogoutFooter();
        PreferenceScreen selectApp = (PreferenceScreen) findPreference("selectApp");
        // Only app type 5 keeps the selectApp entry, with a click listener; for any other type the
        // entry is removed from the pref_other group.
        if (this.app.getAppTypeForCurrent() == 5) {
            selectApp.setOnPreferenceClickListener(new CityPickClickListener(this));
        } else {
            ((PreferenceGroup) findPreference("pref_other")).removePreference(selectApp);
        }
        ((PreferenceScreen) findPreference("protocol")).setOnPreferenceClickListener(new VipLoginProtocolClickListener(this));
        ((PreferenceScreen) findPreference("privacy_policy")).setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));
        ((PreferenceScreen) findPreference("privacy_children")).setOnPreferenceClickListener(new ChildrenPrivacyClickListener(this));
        PreferenceScreen cancelAccount = (PreferenceScreen) findPreference("cancel_account");
        // Cancel account stays only for a signed-in, non-anonymous user; with no model or no user,
        // it is removed from pref_other.
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        if (model != null) {
            User user = model.getUser();
            if (user == null || user.isAnonymous()) {
                ((PreferenceGroup) findPreference("pref_other")).removePreference(cancelAccount);
            } else {
                cancelAccount.setOnPreferenceClickListener(new CancelAccountClickListener(this));
            }
        } else {
            ((PreferenceGroup) findPreference("pref_other")).removePreference(cancelAccount);
        }
    }

    /**
     * Adds a footer to the list only when a model exists and its user is not anonymous; the
     * footer's text view gets a LogoutClickListener.
     */
    private void addLogoutFooter() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        if (model != null) {
            User user = model.getUser();
            if (user != null && !user.isAnonymous()) {
                View view = View.inflate(this, R.layout.setting_logout_head, null);
                view.findViewById(R.id.tv_slh).setOnClickListener(new LogoutClickListener(this));
                getListView().addFooterView(view);
            }
        }
    }

    /**
     * Picks one of two dialogs. When the user is null or not bound, it shows a bind-phone dialog
     * that carries both BindPhoneClickListener and the logout listener. Otherwise it shows a plain
     * logout confirmation. Both dialogs share the same LogoutTaskClickListener.
     */
    final void logout() {
        LogoutTaskClickListener mlistener = new LogoutTaskClickListener(this);
        BindPhoneClickListener bindPhoneListener = new BindPhoneClickListener(this);
        if (ZhiyueApplication.getInstance().getModel().getUser() == null || !ZhiyueApplication.getInstance().getModel().getUser().isBinded()) {
            CuttDialog.showDialogWithTextAndCancel(this, getLayoutInflater(), getString(R.string.bind_phone_dialog_title), "", getString(R.string.bind_phone), true, bindPhoneListener, mlistener, getString(R.string.cancel_bind_phone));
        } else {
            CuttDialog.showCancelableDialog(this, getLayoutInflater(), getString(R.string.btn_logout), getString(R.string.btn_logout_ask), getString(R.string.btn_logout_confirm), true, mlistener);
        }
    }

    /**
     * A null user counts the same as an anonymous one.
     */
    final boolean isAnonymous(User user) {
        return user == null || user.isAnonymous();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent handles the result first, then the forwarder.
        this.resultHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing when the download manager has no directory. The Downloader is created once,
     * from the first directory seen, and then reused; synchronized stops two concurrent calls from
     * creating two instances.
     */
    final synchronized void syncDownloads(boolean matchingWifi) {
        File baseDir = this.app.getDownloadManager().getDownloadDir();
        if (baseDir != null) {
            Logger.d(LOG_TAG, "download dir = " + baseDir);
            if (this.downloader == null) {
                this.downloader = new Downloader(this.app, baseDir.toString());
            }
            this.downloader.download(this.app.getUserSettings(), matchingWifi, getDownloadContext());
        }
    }

    /**
     * The header left button closes the screen, with the close animation from finish.
     */
    public void btnActionHeaderLeft(View view) {
        finish();
    }

    public void btnActionHeaderRight0(View view) {
        openAboutPage();
    }

    private void openAboutPage() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    public void onPreExecute() {
        // The dialog is created once and reused for later clears. The user cannot cancel it, and
        // it is shown only if it is not already visible.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getText(R.string.cleaning_cache));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setInverseBackgroundForced(false);
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    @Override
    public void onResult(boolean success) {
        // Clearing the field first lets finish skip a task that has already ended.
        this.cacheCalculator = null;
        if (success) {
            // On success, the summary is set to a fixed zero size instead of being recalculated.
            String message = getString(R.string.current_cache) + "0.0K";
            findPreference("clear_cache").setSummary(message);
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-visible dialog here keeps it from outliving the activity's window.
        super.onDestroy();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // Releases the status bar helper created in initStatusBar.
        if (this.immersionBar != null){
            this.immersionBar.destroy();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are recorded for tracing, then handled by the parent.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        // Restart is bracketed by tracing begin and end hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        // Resume is timed the same way.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart(){
        // Start is reported to the state monitor, and the end hook runs after the parent.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop(){
        // The stop is reported before the parent call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
