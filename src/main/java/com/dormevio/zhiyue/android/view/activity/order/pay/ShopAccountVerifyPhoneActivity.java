/*
 * Lets a user confirm the phone number bound to their account. It shows the number and wires
 * buttons to send a code, submit the entered code and change the bound phone. The send button runs
 * a per-second countdown. checkVerifyCode compares an entered code against smsVerify. finish
 * reports RESULT_OK with verifyCode when verifySuccess is set, and RESULT_CANCELED otherwise. The
 * countdown, the success flag and smsVerify survive recreation through the saved state.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Md5Utils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.lang.reflect.Field;

/**
 * 验证已绑定的手机号
 */
@NBSInstrumented
public class ShopAccountVerifyPhoneActivity extends FrameActivityBase {

	/**
	 * Success flag read by finish; until something sets it, leaving gives RESULT_CANCELED.
	 */
	boolean verifySuccess = false;
	/**
	 * Seconds left on the send-button countdown; 0 means there is no countdown to resume.
	 */
	int remains;
	String smsVerify;
	String verifyCode;

	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, ShopAccountVerifyPhoneActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_account_verify_phone);
		initHeader(true);

		((TextView) findViewById(R.id.header_title)).setText(R.string.check_phone);

		show();
		// Restoring runs after show, so the listeners are already wired. A saved countdown above 0
		// disables the send button and resumes ticking from the saved second.
		if (savedInstanceState != null) {
			remains = savedInstanceState.getInt("REMAINS");
			verifySuccess = savedInstanceState.getBoolean("VERIFY_SUCCESS");
			smsVerify = savedInstanceState.getString("SMS_VERIFY");
			if (remains > 0) {
				findViewById(R.id.btn_send_verify_code).setClickable(false);
				showCountdown(remains);
			}
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("REMAINS", remains);
		outState.putBoolean("VERIFY_SUCCESS", verifySuccess);
		outState.putString("SMS_VERIFY", smsVerify);
	}

	/**
	 * Every exit sets a result, so going back before success reports RESULT_CANCELED explicitly.
	 */
	@Override
	public void finish() {
		if (verifySuccess) {
			Intent data = new Intent();
			data.putExtra("VERIFY_CODE", verifyCode);
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_CANCELED);
		}
		super.finish();
	}

	private void show() {
		ZhiyueApplication app = (ZhiyueApplication) getApplication();

		User user;
		// With no user or a blank phone, this returns before any listener is attached, and the
		// buttons do nothing.
		if ((user = ((ZhiyueApplication) getApplication()).getModel().getUser()) == null || StringUtils.isBlank(user.getPhone())) {
			return;
		}
		String phone = user.getPhone();
		((TextView) findViewById(R.id.text_phone_number_info)).setText(phone);

		findViewById(R.id.btn_send_verify_code).setOnClickListener(new SendVerifyCodeClickListener(this));

		// Reflection points the TextView cursor drawable at a custom resource. If the field is
		// absent, the exception is swallowed and the default cursor stays.
		try {
			Class<TextView> o = TextView.class;
			Field f = o.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set((AutoHideSoftInputEditView) findViewById(R.id.edit_verify_code_info), R.drawable.cursor_ico);
		} catch (Exception e) {
		}
		findViewById(R.id.btn_save).setOnClickListener(new VerifyCodeSubmitClickListener(this, phone));
		findViewById(R.id.tv_pavp_change_bind_phone)
				.setOnClickListener(new ShopVerifyPhoneBindClickListener(this, phone));
	}

	/**
	 * Example: showCountdown(60) stores 60, formats 60 into the button text, greys the button and
	 * posts the next tick one second later.
	 */
	final void showCountdown(int remains) {
		this.remains = remains;
		((Button) findViewById(R.id.btn_send_verify_code))
				.setText(String.format(getString(R.string.verify_code_waiting_second), remains));
		((Button) findViewById(R.id.btn_send_verify_code)).setBackgroundColor(Color.parseColor("#ffDCDCDC"));
		startCountdown();
	}

	final void startCountdown() {
		// new Handler() binds to the calling thread's looper, so this must run on the UI thread
		// for the runnable to touch views.
		new Handler().postDelayed(new VerifyCodeCountdownRunnable(this), 1000);
	}

	/**
	 * Example: an entered "1234" is hashed as "12341234". The hash is matched without regard to
	 * case, so upper- and lowercase hex in smsVerify both pass.
	 */
	final boolean checkVerifyCode(String verifyCode, String smsVerify) {
		return Md5Utils.getMD5(verifyCode + verifyCode).equalsIgnoreCase(smsVerify);
	}

	
	@Override
	public void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED).init();

	}
	/**
	 * Lifecycle overrides only add instrumentation hooks around the framework calls.
	 */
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
