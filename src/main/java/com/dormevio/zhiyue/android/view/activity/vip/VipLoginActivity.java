/*
 * Shows the login screen and hands the login flow itself to SnsLoginHandler. onCreate builds the
 * handler and closes at once if it fails to load. Resume, activity results, finish and the right
 * header button are all forwarded to the handler. Static launch helpers start the screen. Most of
 * them first read the current app's login terminal, and when it is 2 they open
 * VipSyLoginController instead. Every public launcher records a login analytics entry after
 * starting. Intents come from a chain of private builders that add an optional phone number, entry
 * fields and the needSync flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.stat.LoginEntry;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * Login activity; the login flow itself is handled by SnsLoginHandler.
 */
@NBSInstrumented
public class VipLoginActivity extends FrameActivity {

	/**
	 * Assigned in onCreate; onResume, onActivityResult, finish and the header button all
	 * dereference it.
	 */
	SnsLoginHandler loginHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_verify_code_login);

		loginHelper = new SnsLoginHandler(getActivity());
		// When load fails, the screen finishes before the opening animation is set. The trace end
		// call is repeated here so that both exits from onCreate close it.
		if (!loginHelper.load(savedInstanceState, null)) {
			finish();
			NBSAppInstrumentation.activityCreateEndIns();
			return;
		}

		overridePendingTransition(R.anim.fade_in_bottom_to_top_300,
				R.anim.fade_out_top_to_bottom_300);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		// Runs on every resume, including the first one after onCreate.
		loginHelper.onShow(null, false);
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes straight to the handler; the superclass method is not called.
		loginHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The handler finishes first. The transition is overridden after super.finish so closing uses
	 * the same animation pair as opening.
	 */
	@Override
	public void finish() {
		loginHelper.finish();
		super.finish();
		overridePendingTransition(R.anim.fade_in_bottom_to_top_300,
				R.anim.fade_out_top_to_bottom_300);
	}

	/**
	 * Starts without a result, using entry OTHER with id "0".
	 */
	public static void start(Context fromActivity) {
		launchWithEntry(fromActivity,
				StatConstants.ActionType.OTHER, "0");
	}

	/** Login whose result comes back to the caller under requestCode. */
	public static void startForResult(Activity fromActivity, int requestCode) {
		launchForResultDefault(fromActivity, requestCode);
	}

	/**
	 * On terminal 2 the Context is cast to Activity and request code 0 is used, so callers on that
	 * path must pass an Activity.
	 */
	public static void launchLogin(Context fromActivity,
			boolean needSync) {
		final ZhiyueApplication application = ZhiyueApplication.getInstance();
		int loginTerminal = application.getCurrentApp().getLoginTerminal();
		if(loginTerminal==2){
			VipSyLoginController.openLogin((Activity)fromActivity,0);
		}else{
			fromActivity.startActivity(buildIntent(fromActivity, needSync));
		}

		Analytics.trackLogin(StatConstants.buildEntry(
				StatConstants.ActionType.OTHER, ""));
	}

	/**
	 * The phone is prefilled only when it is not blank, because buildIntentFull drops blank
	 * values; needSync is always true here.
	 */
	public static void launchWithPhone(Context fromActivity, String phone) {
		final ZhiyueApplication application = ZhiyueApplication.getInstance();
		int loginTerminal = application.getCurrentApp().getLoginTerminal();
		if(loginTerminal==2){
			VipSyLoginController.openLogin((Activity)fromActivity,0);
		}else{
			fromActivity.startActivity(buildIntentWithPhone(fromActivity, phone));
		}
		Analytics.trackLogin(StatConstants.buildEntry(
				StatConstants.ActionType.OTHER, ""));
	}

	/**
	 * Launches login and records the entry it was started from.
	 * 
	 * @param fromActivity
	 * @param entryName
	 * @param entryId
	 */
	public static void launchWithEntry(Context fromActivity,
			StatConstants.ActionType entryName, String entryId) {
		final ZhiyueApplication application = ZhiyueApplication.getInstance();
		int loginTerminal = application.getCurrentApp().getLoginTerminal();
		if(loginTerminal==2){
			VipSyLoginController.openLogin((Activity)fromActivity,0);
		}else{
			// buildDefaultIntent yields no phone and needSync true.
			fromActivity.startActivity(buildDefaultIntent(fromActivity));
		}
		Analytics.trackLogin(StatConstants.buildEntry(entryName,
				entryId));
	}

	/**
	 * the method will remain current activity.
	 * 
	 * @param fromActivity
	 */
	public static void launchForResult(Activity fromActivity,
			int enterRequestCode, StatConstants.ActionType entryName,
			String entryId) {
		// Always requests sync, so the result is delivered under enterRequestCode with needSync
		// true.
		launchForResultWithOption(fromActivity, true, enterRequestCode,
				entryName, entryId);
	}

	public static void launchForResultWithOption(Activity fromActivity,
			boolean needSync, int enterRequestCode,
			StatConstants.ActionType entryName, String entryId) {
		final ZhiyueApplication application = ZhiyueApplication.getInstance();
		int loginTerminal = application.getCurrentApp().getLoginTerminal();
		if(loginTerminal==2){
			// On terminal 2 the caller's request code is handed to VipSyLoginController instead of
			// being used with this activity.
			VipSyLoginController.openLogin(fromActivity,enterRequestCode);
		}else{
			fromActivity.startActivityForResult(
					buildIntent(fromActivity, needSync), enterRequestCode);
		}
		Analytics.trackLogin(StatConstants.buildEntry(entryName,
				entryId));
	}

	/**
	 * Launches login for result; trackParams (see TrackingHelper.generateCustomEventParamV3) tell
	 * where the login was asked for.
	 */
	public static void launchForResultWithOption(Activity fromActivity,
			boolean needSync, int enterRequestCode, java.util.Map<String, String> trackParams) {
		// Same launch as the overload above, but the caller's trackParams map is passed to
		// Analytics unchanged.
		int loginTerminal = ZhiyueApplication.getInstance().getCurrentApp().getLoginTerminal();
		if(loginTerminal==2){
			VipSyLoginController.openLogin(fromActivity,enterRequestCode);
		}else{
			fromActivity.startActivityForResult(
					buildIntent(fromActivity, needSync), enterRequestCode);
		}
		Analytics.trackLogin(trackParams);
	}

	/**
	 * Launches login for result with the default entry.
	 * 
	 * @param fromActivity
	 * @param enterRequestCode
	 */
	public static void launchForResultDefault(Activity fromActivity,
			int enterRequestCode) {
		launchForResult(fromActivity, enterRequestCode,
				StatConstants.ActionType.OTHER, "0");
	}

	/**
	 * Same as launchForResult with the default entry, except that the caller chooses needSync.
	 */
	public static void launchWithFlag(Activity fromActivity, boolean needSync,
			int enterRequestCode) {
		launchForResultWithOption(fromActivity, needSync, enterRequestCode,
				StatConstants.ActionType.OTHER, "0");
	}

	/**
	 * loginEntry is read for the intent only when the terminal is not 2, but it is always passed
	 * to Analytics.trackLoginEntry.
	 */
	public static void launchFromEntry(Activity fromActivity,
			boolean needSync, int enterRequestCode, LoginEntry loginEntry) {
		final ZhiyueApplication application = ZhiyueApplication.getInstance();
		int loginTerminal = application.getCurrentApp().getLoginTerminal();
		if(loginTerminal==2){
			VipSyLoginController.openLogin(fromActivity,enterRequestCode);
		}else{
			fromActivity.startActivityForResult(
					buildEntryIntent(fromActivity, needSync, loginEntry),
					enterRequestCode);
		}
		Analytics.trackLoginEntry(loginEntry);
	}

	/**
	 * Launches login for result without checking the login terminal.
	 * 
	 * @param fromActivity
	 * @param enterRequestCode
	 */
	public static void launchAndTrack(Activity fromActivity,
			int enterRequestCode) {
		// Always uses needSync true and tracks entry OTHER with an empty id.
		fromActivity.startActivityForResult(
				buildIntent(fromActivity, true), enterRequestCode);
		Analytics.trackLogin(StatConstants.buildEntry(
				StatConstants.ActionType.OTHER, ""));
	}

	public static void launchWithRequest(Activity fromActivity,
			int enterRequestCode, int requestCode) {
		// Builds its intent directly and carries requestCode as an extra; it never consults the
		// login terminal.
		Intent i = new Intent(fromActivity, VipLoginActivity.class);
		i.putExtra("", requestCode);
		i.putExtra("", true);
		fromActivity.startActivityForResult(i, enterRequestCode);
		Analytics.trackLogin(StatConstants.buildEntry(
				StatConstants.ActionType.OTHER, ""));
	}

	/**
	 * Traced through the chain: buildDefaultIntent becomes buildIntentWithPhone(null), which
	 * becomes buildIntentFull(null, true). buildIntent(x) becomes buildIntentFull(null, x).
	 */
	private static Intent buildDefaultIntent(Context fromActivity) {
		return buildIntentWithPhone(fromActivity, null);
	}

	private static Intent buildIntent(Context fromActivity, boolean needSync) {
		return buildIntentFull(fromActivity, null, needSync);
	}

	private static Intent buildIntentWithPhone(Context fromActivity,
			String phone) {
		return buildIntentFull(fromActivity, phone, true);
	}

	private static Intent buildIntentFull(Context fromActivity, String phone,
			boolean needSync) {
		Intent i = new Intent(fromActivity, VipLoginActivity.class);
		// "PHONE" is added only for non-blank input, so null and "  " both leave it out.
		if (StringUtils.isNotBlank(phone)) {
			i.putExtra("PHONE", phone);
		}
		i.putExtra("", needSync);
		return i;
	}

	private static Intent buildEntryIntent(Context fromActivity,
			boolean needSync, LoginEntry loginEntry) {
		// Entry intents carry "ENTRY" and "ENTRYID" but never a phone.
		Intent i = new Intent(fromActivity, VipLoginActivity.class);
		i.putExtra("ENTRY", loginEntry.getEntry());
		i.putExtra("ENTRYID", loginEntry.getEntryId());
		i.putExtra("", needSync);
		return i;
	}

	public void btnActionHeaderRight0(View v) {
		loginHelper.btnActionHeaderRight0();
	}

	@Override
	public void initStatusBar() {
		// On devices without dark status-bar font support, immersionBar is left unset and the
		// status bar is left unstyled.
		if (!ImmersionBar.isSupportStatusBarDarkFont())
			return;
		immersionBar = ImmersionBar.with(this);
		// Keyboard handling is disabled with pan mode, and a light bar colour is paired with dark
		// icons.
		immersionBar.keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
				.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true)
				.init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
