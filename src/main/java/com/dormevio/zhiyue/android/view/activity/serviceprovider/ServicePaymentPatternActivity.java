/*
 * Runs the payment for a service order on top of PayFrameActivity. onCreate reads the order id and
 * an optional pay type, then calls startPay at once, and the base class reports back through
 * onPayFailure or onPaySuccess. Three static starters set the extras, and only startWithPayment
 * launches without expecting a result.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.PayFrameActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 服务支付
 */
@NBSInstrumented
public class ServicePaymentPatternActivity extends
		PayFrameActivity {

	String orderId;

	public static void startWithPayment(Activity context, String orderId,
			String payment) {
		Intent i = new Intent(context, ServicePaymentPatternActivity.class);
		i.putExtra("orderId", orderId);
		i.putExtra("payment", payment);
		context.startActivity(i);
	}

	/**
	 * The order list calls this with request code 103 and reloads itself on RESULT_OK.
	 */
	public static void startForResult(Activity context, String orderId,
			String payment, int requestCode) {
		Intent i = new Intent(context, ServicePaymentPatternActivity.class);
		i.putExtra("orderId", orderId);
		i.putExtra("payment", payment);
		context.startActivityForResult(i, requestCode);
	}

	/**
	 * Also passes a pay type, a ticket and a sub-view type; the pay type later decides whether
	 * onPaySuccess opens the result page.
	 */
	public static void startWithTicket(Activity context, String orderId,
			String payment, String payType, int requestCode, VoTicket ticket,
			String commiterSubViewType) {
		Intent i = new Intent(context, ServicePaymentPatternActivity.class);
		i.putExtra("orderId", orderId);
		i.putExtra("payment", payment);
		i.putExtra("paytype", payType);
		i.putExtra("ticket", ticket);
		i.putExtra("CommiterSubViewType", commiterSubViewType);
		context.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_activity_pattern);
		setWindowTitle(false);
		this.orderId = getIntent().getStringExtra("orderId");
		 // payType is inherited from the base class; onCreate and onPaySuccess both read it.
		 payType = getIntent().getStringExtra("paytype");
		initHeader();
		// A blank or missing pay type falls back to the SERVICE_ORDER ordinal written as decimal
		// text; the third argument is null.
		startPay(
				orderId,
				StringUtils.isNotBlank(payType) ? payType : Integer
						.toString(OrderPayParams.OrderType.SERVICE_ORDER.ordinal()),
				null);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initHeader() {
		final TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(R.string.payment_type);
		// Presses on the header's left button go to an OnOffDialog bound to this activity.
		findViewById(R.id.btn_header_left).setOnClickListener(
				new OnOffDialog(this));
	}
	
	@Override
	protected void onPayFailure(String msg, String extra) {
		// Failure only shows the message; the page stays open and no result is set.
		showToast(msg);
	}
	@Override
	protected void onPaySuccess(String payType) {
		// Reads the field, not the parameter of the same name. The result page opens only when the
		// intent carried no pay type, while callers that passed one get RESULT_OK alone.
		if(StringUtils.isBlank(this.payType)){
			ServicePayResultActivity.start(getActivity(), orderId);
		}
		// The result is set before finish so the caller's onActivityResult sees RESULT_OK, e.g.
		// request 103 in the order list.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Monitoring calls wrap super in this and the following lifecycle callbacks.
	 */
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
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
