/*
 * Pay screen for a red package order in recharge mode, launched for a result with the order id,
 * type and a header title. onCreate reads the extras, sets up the header and starts the pay flow,
 * leaving the controller to load the amounts. Success returns RESULT_OK and closes the screen;
 * failure sets RESULT_CANCELED and leaves it open.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class RedPackagePayActivity extends PayFrameActivity {

	/**
	 * Copied from the intent in onCreate and passed to startPay.
	 */
	String orderId;

	String type;

	/**
	 * The extra keys written here are the ones onCreate reads back; the outcome reaches the
	 * caller's onActivityResult under requestCode.
	 */
	public static void start(Activity context, String orderId, String type,
			String title, int requestCode) {
		Intent intent = new Intent(context, RedPackagePayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("TYPE", type);
		intent.putExtra("TITLE", title);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		// The content view must be set before initHeader and startPay look views up by id.
		setContentView(R.layout.pay_activity_new_pattern);

		setSwipeBackEnabled(false);

		orderId = getIntent().getStringExtra("orderId");
		type = getIntent().getStringExtra("TYPE");

		// Set before startPay because the panel reads the flag when it is built.
		rechargeMode = true;
		initHeader();
		// Null amounts make the controller load and report them later.
		startPay(orderId, type, null);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initHeader() {
		TextView title = ((TextView) findViewById(R.id.header_title));
		title.setText(getIntent().getStringExtra("TITLE"));

		findViewById(R.id.btn_header_left).setOnClickListener(
				new RedPackageBackListener(this));

		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

		// Labels the pay type row for red package payment.
		TextView payType = (TextView) findViewById(R.id.tv_panp_pay_type);
		payType.setText(R.string.reb_package_pay_title);
	}

	@Override
	protected void onPayFailure(String orderId, String msg) {
		// The screen is not finished, so the user can pick another channel and retry; the canceled
		// result stands if they back out.
		notice(orderId);

		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
	}

	@Override
	protected void onPaySuccess(String msg) {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		// This and the lifecycle overrides below only wrap the super calls with instrumentation
		// hooks.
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
