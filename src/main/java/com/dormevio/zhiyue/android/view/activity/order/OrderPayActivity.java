/*
 * Pays for an existing order through the PayFrameActivity flow. launch and launchWithOptions put
 * the order id, display flags, an order-meta string and a PayInfoDataMeta into the intent and
 * start the screen for a result; onCreate reads them back and calls startPay at once with the
 * old-order type. Pay callbacks from the frame record analytics into the application's shared
 * data-statistic object, and on failure or success they show dialogs wired to RetryPayListener and
 * CancelPayListener. finish reports RESULT_OK only after a success and then, if requested, opens
 * the placed-order detail screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.PayFrameActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 订单付款页面
 */
@NBSInstrumented
public class OrderPayActivity extends PayFrameActivity {

	/**
	 * Read by finish to open the detail screen for this order.
	 */
	String orderId;
	boolean shareDiscount;
	boolean showOrderDetail;
	/**
	 * Set only in onPaySuccess; finish uses it to decide whether the caller receives RESULT_OK.
	 */
	boolean paySucceeded;
	/**
	 * When true, the success and failure callbacks also record an action event.
	 */
	private boolean confirmOrder;

	/**
	 * Same as launchWithOptions with showOrderDetail false, so finish opens no detail screen.
	 */
	public static void launch(Activity activity, String orderId,
			boolean shareDiscount, int requestCode, String orderMeta,
			boolean confirmOrder ,PayInfoDataMeta dataMeta) {
		OrderPayActivity.launchWithOptions(activity, orderId, shareDiscount,
				false, requestCode, orderMeta, confirmOrder ,dataMeta);
	}

	public static void launchWithOptions(Activity activity, String orderId,
			boolean shareDiscount, boolean showOrderDetail, int requestCode,
			String orderMeta, boolean confirmOrder ,PayInfoDataMeta dataMeta) {
		Intent intent = new Intent(activity, OrderPayActivity.class);
		intent.putExtra("ORDERID", orderId);
		intent.putExtra("ITEM_IS_SHARE_DISCOUNT", shareDiscount);
		intent.putExtra("SHOW_ORDER_DETAIL", showOrderDetail);
		intent.putExtra("order_order_meta", orderMeta);
		intent.putExtra("order_order_confirm", confirmOrder);
		intent.putExtra("order_pay_info",dataMeta);
		// Started for a result so the caller can see the RESULT_OK that finish sets after a
		// successful payment.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order_custormer_pay_online_channel_select);
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.pay_order_custormer_pay_order);
		initPayView(true);
		confirmOrder = getIntent()
				.getBooleanExtra("order_order_confirm", false);
		orderId = getIntent().getStringExtra("ORDERID");
		shareDiscount = getIntent().getBooleanExtra("ITEM_IS_SHARE_DISCOUNT",
				false);
		showOrderDetail = getIntent().getBooleanExtra("SHOW_ORDER_DETAIL",
				false);
		// Passed to startPay as is; if the extra is missing, this is null.
		PayInfoDataMeta dataMeta = (PayInfoDataMeta) getIntent()
				.getSerializableExtra("order_pay_info");
		// The order type is sent as the enum's ordinal in string form, so reordering the OrderType
		// constants would change the value sent.
		startPay(orderId,
				String.valueOf(OrderPayParams.OrderType.OLD_ORDER.ordinal()),  dataMeta);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onPayExtra(String paytype, String action) {
		super.onPayExtra(paytype, action);
		// Actions "101" and "102" differ only in the code recorded. Each stores the order-meta
		// extra as goodId on the shared statistic object before recording, so later recordAction
		// calls reuse that goodId.
		if (StringUtils.equals("101", action)) {
			Intent itent = getIntent();
			if (itent != null) {
				ZhiyueApplication.getInstance().getDataStatistic().goodId = itent
						.getStringExtra("order_order_meta");
				Analytics.recordEvent("1", "101", paytype, ZhiyueApplication
						.getInstance().getDataStatistic().goodId);
			}

		} else if (StringUtils.equals("102", action)) {
			Intent itent = getIntent();
			if (itent != null) {
				ZhiyueApplication.getInstance().getDataStatistic().goodId = itent
						.getStringExtra("order_order_meta");
				Analytics.recordEvent("1", "102", paytype, ZhiyueApplication
						.getInstance().getDataStatistic().goodId);
			}
		}
	}

	@Override
	protected void onPayFailure(String payType, String reason) {
		// Sets actionId on the shared statistic object and then records it together with the
		// serialNum, entranceId and goodId already stored there.
		if (confirmOrder) {
			ZhiyueApplication.getInstance().getDataStatistic().actionId = "15";
			Analytics.recordAction(
					"1",
					ZhiyueApplication.getInstance().getDataStatistic().serialNum,
					ZhiyueApplication.getInstance().getDataStatistic().entranceId,
					ZhiyueApplication.getInstance().getDataStatistic().goodId,
					ZhiyueApplication.getInstance().getDataStatistic().actionId);
		}
		// The dialog message joins the failure label and the pay type with a colon; retry goes to
		// RetryPayListener and cancel to CancelPayListener.
		CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(),
				getString(R.string.pay_payed_failed), getString(R.string.pay_failed_reason)+":"
						+ payType, getString(R.string.pay_retry),
				getString(R.string.btn_cancel), false,
				new RetryPayListener(this), new CancelPayListener(this));
	}

	@Override
	protected void onPaySuccess(String orderId) {
		// Set before the dialog appears, so any later finish, including one started from the
		// dialog's listener, returns RESULT_OK.
		paySucceeded = true;
		if (confirmOrder) {
			ZhiyueApplication.getInstance().getDataStatistic().actionId = "14";
			Analytics.recordAction(
					"1",
					ZhiyueApplication.getInstance().getDataStatistic().serialNum,
					ZhiyueApplication.getInstance().getDataStatistic().entranceId,
					ZhiyueApplication.getInstance().getDataStatistic().goodId,
					ZhiyueApplication.getInstance().getDataStatistic().actionId);
		}
		CuttDialog.showTextOnlyDialog(getActivity(), getLayoutInflater(),
				getString(R.string.pay_payed_success), "",
				getString(R.string.btn_ok), false, false,
				new CancelPayListener(this));
	}

	@Override
	public void btnActionHeaderLeft(View v) {
		CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(),
				getString(R.string.pay_cancel), "",
				getString(R.string.pay_cancel_confirm),
				getString(R.string.btn_cancel), false,
				new CancelPayListener(this), null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		// The back press is consumed by returning true, so the activity does not close directly
		// and the same confirmation dialog as the header button is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(),
					getString(R.string.pay_cancel), "",
					getString(R.string.pay_cancel_confirm),
					getString(R.string.btn_cancel), false,
					new CancelPayListener(this), null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// setResult must run before super.finish, or the result would not reach the caller.
		if (paySucceeded)
			setResult(RESULT_OK);

		super.finish();

		// Starts the detail screen after this one finishes, passing the order id, "1" and the
		// share-discount flag, whether or not the payment succeeded.
		if (showOrderDetail)
			OrderPlacedDetailActivity.startWithShareDiscount(getActivity(),
					orderId, "1", shareDiscount);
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
