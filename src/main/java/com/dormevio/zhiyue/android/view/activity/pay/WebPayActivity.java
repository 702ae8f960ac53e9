/*
 * Pay screen launched for a result with an order id and type, using the older pay layout in normal
 * mode. Both outcomes put the controller's network API string into the result under "WEBCB".
 * Success also closes the screen, while failure leaves it open for another try.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class WebPayActivity extends PayFrameActivity {

	/**
	 * Copied from the intent in onCreate and passed to startPay.
	 */
	String orderId;

	String type;

	// 启动传递订单，并返回支付结果
	public static void start(Activity context, String orderId, String type,
			int requestCode) {
		Intent intent = new Intent(context, WebPayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("TYPE", type);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		// This layout must hold the ids the panel looks up, or the panel's views come back null.
		setContentView(R.layout.pay_activity_pattern);

		setSwipeBackEnabled(false);

		orderId = getIntent().getStringExtra("orderId");
		type = getIntent().getStringExtra("TYPE");

		// rechargeMode stays false, so amounts carry the currency sign and the channel row is
		// hidden when nothing remains to pay.
		initHeader();
		startPay(orderId, type, null);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initHeader() {
		TextView title = ((TextView) findViewById(R.id.header_title));
		title.setText(R.string.payment_type);

		findViewById(R.id.btn_header_left).setOnClickListener(
				new WebPayBackListener(this));
	}

	@Override
	protected void onPayFailure(String orderId, String msg) {
		notice(orderId);

		Intent intent = new Intent();
		// msg is the network API string handed on by PayActionCallback.
		intent.putExtra("WEBCB", msg);
		setResult(RESULT_CANCELED, intent);
	}

	@Override
	protected void onPaySuccess(String msg) {
		Intent intent = new Intent();
		intent.putExtra("WEBCB", msg);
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
