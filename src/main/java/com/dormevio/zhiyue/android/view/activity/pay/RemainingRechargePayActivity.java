/*
 * Pay screen for topping up the account balance, launched for a result with an order id and type.
 * It runs the shared pay flow in recharge mode with a fixed title, then hides the balance and pay
 * amount rows. Success returns RESULT_OK and closes the screen; failure sets RESULT_CANCELED and
 * leaves it open.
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
public class RemainingRechargePayActivity extends PayFrameActivity {

	/**
	 * Copied from the intent in onCreate and passed to startPay.
	 */
	String orderId;

	String type;

	/**
	 * There is no title extra; the header title comes from a string resource.
	 */
	public static void start(Activity context, String orderId, String type,
			int requestCode) {
		Intent intent = new Intent(context,
                RemainingRechargePayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("TYPE", type);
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
		startPay(orderId, type, null);

		// bindAmounts never changes these rows' visibility, so they stay hidden across later
		// amount refreshes.
		findViewById(R.id.ll_panp_account).setVisibility(View.GONE);
		findViewById(R.id.ll_panp_pay_amount).setVisibility(View.GONE);

		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initHeader() {
		TextView title = ((TextView) findViewById(R.id.header_title));
		title.setText(R.string.recharge);

		findViewById(R.id.btn_header_left).setOnClickListener(
				new RemainingRechargeBackListener(this));

		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

		TextView payType = (TextView) findViewById(R.id.tv_panp_pay_type);
		// Labels the pay type row for a recharge.
		payType.setText(R.string.recharge_value);
	}

	@Override
	protected void onPayFailure(String orderId, String msg) {
		// The screen is not finished, so the user can retry with another channel; the canceled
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
		// This and the lifecycle overrides below only wrap the super calls with instrumentation
		// hooks.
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
