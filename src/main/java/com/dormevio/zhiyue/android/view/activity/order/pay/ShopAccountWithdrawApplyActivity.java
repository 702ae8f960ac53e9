/*
 * Asks the user to confirm their password before withdrawing, for the item id and amount passed to
 * start. show reads those extras and fills the username field with the formatted phone. It then
 * gives the check button to WithdrawPasswordCheckClickListener. A missing or anonymous user closes
 * the screen at once. finish returns RESULT_OK with an empty ACCOUNT_INFO extra only when
 * accountChanged is set; otherwise it sets no result.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 验证密码之后申请提现
 */
@NBSInstrumented
public class ShopAccountWithdrawApplyActivity extends FrameActivityBase {

	/**
	 * Starts false. Only once it is set does finish return RESULT_OK; otherwise the caller gets
	 * the default cancel.
	 */
	boolean accountChanged = false;
	String itemId;
	/**
	 * Taken from the AMOUNT extra; 0 when the extra is absent.
	 */
	float amount;

	public static void start(
			final Activity activity,
			final String itemId, float amount,
			int requestCode) {
		Intent intent = new Intent(activity, ShopAccountWithdrawApplyActivity.class);
		intent.putExtra("ITEM_ID", itemId);
		intent.putExtra("AMOUNT", amount);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_account_check_password);
		((TextView) findViewById(R.id.header_title)).setText(R.string.pay_withdraw_apply_title);

		initHeader(true);

		show();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void show() {
		// The extras are read here, before the listener is created, so itemId and amount are
		// already set when it runs.
		itemId = getIntent().getStringExtra("ITEM_ID");
		amount = getIntent().getFloatExtra("AMOUNT", 0);

		User user;
		// Finishing here happens with accountChanged still false, so no result is set.
		if ((user = ((ZhiyueApplication) getApplication()).getModel().getUser()) == null || user.isAnonymous()) {
			finish();
			return;
		}

		((AutoHideSoftInputEditView) findViewById(R.id.username)).setText(StringUtils.formatPhone(user.getPhone()));
		findViewById(R.id.btn_check).setOnClickListener(new WithdrawPasswordCheckClickListener(this));
	}

	@Override
	public void finish() {
		if (accountChanged) {
			Intent data = new Intent();
			// The extra's value is an empty string and carries no account data.
			data.putExtra("ACCOUNT_INFO", "");
			setResult(RESULT_OK, data);
		}
		super.finish();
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
