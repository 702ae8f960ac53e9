/*
 * Runs the square's global preferences screen: font size, brightness, social network binding,
 * feedback, cache clearing and sharing an image. initPreferences wires preferences from
 * global_preferences to listeners and shows the download cache size in K or M. Cache clearing
 * reports back through CacheClearListener, which shows and then dismisses a non-cancelable
 * progress dialog under CLEANING_DIALOG_ID. Sharing uses request codes 1, 2 and 3, which
 * SettingShareCallback passes to bindVendor and which onActivityResult hands back to
 * ShareAction.onBindResult.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.CacheClearTask;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.AboutActivity;
import com.dormevio.zhiyue.android.view.activity.CustomSeekbarPreference;
import com.dormevio.zhiyue.android.view.activity.ZhiyuePreferenceActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;

@NBSInstrumented
public class AppSquareSettingActivity extends ZhiyuePreferenceActivity
		implements CacheClearTask.CacheClearListener {

	static final String LOG_TAG = AppSquareSettingActivity.class.getName();
	/**
	 * Dialog id shared by showDialog, dismissDialog and onCreateDialog.
	 */
	private static int CLEANING_DIALOG_ID = 1000;

	/** 后台清理程序 */
	CacheClearTask cacheCleaner = null;

	/** 正在清除缓存对话框 */
	private ProgressDialog cleaningDialog;

	ZhiyueApplication zhiyueApplication;
	CommunityInfo communityManager;
	/**
	 * Share image URL, read once from the community share config in onCreate and used by both
	 * shareImage and the bind result.
	 */
	String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_square_setting);

		zhiyueApplication = (ZhiyueApplication) getApplication();
		communityManager = zhiyueApplication.getCommunityController();

		imageUrl = communityManager.shareConfig.imageUrl;

		addPreferencesFromResource(R.xml.global_preferences);
		// Lets focusable widgets inside preference rows take focus.
		getListView().setItemsCanFocus(true);
		initPreferences();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	public void btnActionHeaderRight0(View coerceToViewParent) {
		Intent intent = new Intent(AppSquareSettingActivity.this,
				AboutActivity.class);
		startActivity(intent);
	}

	public void btnActionHeaderLeft(View coerceToViewParent) {
		finish();
	}

	private void initPreferences() {
		// Each key must exist in global_preferences; a missing key yields null, and the first call
		// on that preference below throws NullPointerException.
		ListPreference larger = (ListPreference) findPreference("font_size");
		CustomSeekbarPreference brightness = (CustomSeekbarPreference) findPreference("screen_brightness");
		PreferenceScreen sns = (PreferenceScreen) findPreference("sns_connection");
		PreferenceScreen feedback = (PreferenceScreen) findPreference("feedback");

		PreferenceScreen recApp = (PreferenceScreen) findPreference("share_app");

		brightness.setActivity(this);

		PreferenceScreen clearCache = (PreferenceScreen) findPreference("clear_cache");

		UserSettings userSettings = zhiyueApplication.getCurrentApp()
				.getUserSettings();

		// Font size is seeded from the current app's settings, and the listener receives that same
		// UserSettings object.
		larger.setValue(userSettings.getFontSize());
		larger.setOnPreferenceChangeListener(new FontSizeChangeListener(this,
				userSettings));

		long cacheSize = zhiyueApplication.getDownloadManager().getCacheSize();
		// Bytes become K by dividing by 1024.0, then M by dividing by 1024 again. Example: 3145728
		// bytes is 3072K, which is 3.0M and shown in M. 524288 bytes is 512K, which is 0.5M, not
		// above 1, so it shows as K. Exactly 1048576 bytes is 1.0M, also not above 1, so it shows
		// as 1024K.
		double cacheSizeInK = cacheSize / 1024.0;
		double cacheSizeInMega = cacheSizeInK / 1024;
		clearCache
				.setSummary(getString(R.string.current_cache)
						+ ((cacheSizeInMega > 1) ? StringUtils.formatDecimal(cacheSizeInMega)
								+ "M"
								: StringUtils.formatDecimal(cacheSizeInK) + "K"));
		// The click listener receives the byte count measured above.
		clearCache
				.setOnPreferenceClickListener(new CacheSizeClickListener(this,
						cacheSize));

		// ---- 连接社交网络
		sns.setOnPreferenceClickListener(new SnsConnectionClickListener(this));
		// ---- 反馈
		feedback.setOnPreferenceClickListener(new FeedbackClickListener(this));
		// ---- 推荐应用

		recApp.setOnPreferenceClickListener(new ClearCacheClickListener(this));
	}

	/**
	 * Synchronized on the activity, so overlapping calls run one at a time. If the share image is
	 * not yet in its local file, it is requested from the image cache before the ShareAction is
	 * built with SettingShareCallback as its listener.
	 */
	final synchronized void shareImage() {
		String localImageFileName = zhiyueApplication.getArticleTransform()
				.getLocalImageFileName(imageUrl);
		ImageLoader imageCache = zhiyueApplication.getImageCache();
		File localImageFile = new File(localImageFileName);
		if (!localImageFile.exists()) {
			imageCache.downloadImage(imageUrl);
		}
		new ShareAction(this, null, imageCache, zhiyueApplication.getModel(),
				zhiyueApplication.getArticleTransform(), getLayoutInflater(),
				new SettingShareCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 to 3 are the bind request codes given to bindVendor. The share info is rebuilt
		// with the current share content and the current app's share URL before the result is
		// handed to ShareAction with those same codes.
		switch (requestCode) {
		case 1:
		case 2:
		case 3: {
			ShareInfo shareInfo = new ShareInfo("",
					communityManager.getShareContent(null), imageUrl,
					"", "", "",
					zhiyueApplication.getAppConfigForCurrent().getShareUrl());
			ShareAction.onBindResult(requestCode, resultCode, data,
					getHostActivity(), shareInfo, 1, 2, 3);
			break;
		}
		}
	}

	@Override
	public void onPreExecute() {
		// Called by the cache clear task before it starts.
		showDialog(CLEANING_DIALOG_ID);
	}

	@Override
	public void onResult(boolean isSuccess) {
		// 缓存清理完, 任务完结
		cacheCleaner = null;

		// The summary drops to 0.0K only on success; the dialog is dismissed either way.
		if (isSuccess) {
			String current = getString(R.string.current_cache) + "0.0K";
			findPreference("clear_cache").setSummary(current);
		}
		dismissDialog(CLEANING_DIALOG_ID);
	}

	// ---- 对话框接口 ----

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only the cleaning id builds a dialog here. It is a non-cancelable progress dialog, so
		// the user cannot close it until onResult dismisses it.
		if (CLEANING_DIALOG_ID == id) {
			cleaningDialog = new ProgressDialog(this);
			cleaningDialog.setMessage(getText(R.string.cleaning_cache));
			cleaningDialog.setCancelable(false);
			cleaningDialog.setInverseBackgroundForced(false);
			return cleaningDialog;
		}

		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses a still-showing cleaning dialog so it is not left attached to a destroyed
		// window.
		if (cleaningDialog != null && cleaningDialog.isShowing()) {
			cleaningDialog.dismiss();
			cleaningDialog = null;
		}
	}

	@Override
	public void finish() {
		// Detaches this activity from a running cleaner so its callbacks are not delivered here
		// after finish.
		if (cacheCleaner != null) {
			cacheCleaner.setListener(null);
		}
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(
				getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				getClass().getName());
		super.onStop();
	}

}
