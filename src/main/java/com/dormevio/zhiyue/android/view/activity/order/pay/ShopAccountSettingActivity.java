/*
 * Shows a shop account's balance, withdrawn total and bound card, and wires the entries for
 * withdrawal records, card binding, pay-mode setting and withdrawal. The item id and the online
 * and cash pay flags arrive through start's extras. show asks AccountInfoLoader for the account,
 * and init renders whatever accountInfo then holds. Child screens report back through
 * onActivityResult. Depending on the result, it reloads the account or, once a verify code is
 * entered, opens card binding with the stored account data. finish hands the pay flags back only
 * when they differ from the ones the screen was launched with.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 管理页面，显示账户金额，提供账户管理入口
 */
@NBSInstrumented
public class ShopAccountSettingActivity extends FrameActivityBase {

	/**
	 * Application whose model supplies the current user and feeds AccountInfoLoader.
	 */
	ZhiyueApplication app;
	/**
	 * Nothing in this class assigns it. While it is null, init closes the screen and request code
	 * 2 shows an error.
	 */
	AccountInfoMeta accountInfo;
	String itemId;
	/**
	 * Current pay flags. They start from the launch extras, survive recreation through the saved
	 * state and are replaced by request code 4 results.
	 */
	boolean onlinePayEnable;
	boolean cashPayEnable;

	/**
	 * Launches for a result. onCreate, onSaveInstanceState and finish read back the same extra
	 * keys used here.
	 */
	public static void start(Activity activity, String itemId, boolean onlinePayEnable, boolean cashPayEnable,
			int requestCode) {
		Intent intent = new Intent(activity, ShopAccountSettingActivity.class);
		intent.putExtra("ORDER_ITEM_ID", itemId);
		intent.putExtra("ORDER_CAN_PAY_ONLINE", onlinePayEnable);
		intent.putExtra("ORDER_CASH_PAY", cashPayEnable);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_account_setting);
		initHeader(true);

		((TextView) findViewById(R.id.header_title)).setText(R.string.account_manage);
		findViewById(R.id.header_progress).setVisibility(View.GONE);

		app = (ZhiyueApplication) getApplication();
		itemId = getIntent().getStringExtra("ORDER_ITEM_ID");
		onlinePayEnable = getIntent().getBooleanExtra("ORDER_CAN_PAY_ONLINE", false);
		cashPayEnable = getIntent().getBooleanExtra("ORDER_CASH_PAY", false);

		// Saved values win over the intent extras, so a pay-mode change made before recreation is
		// kept. finish still compares against the untouched extras.
		if (savedInstanceState != null) {
			onlinePayEnable = savedInstanceState.getBoolean("ORDER_CAN_PAY_ONLINE", onlinePayEnable);
			cashPayEnable = savedInstanceState.getBoolean("ORDER_CASH_PAY", cashPayEnable);
		}

		show();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("ORDER_CAN_PAY_ONLINE", onlinePayEnable);
		outState.putBoolean("ORDER_CASH_PAY", cashPayEnable);
	}

	/**
	 * The loaded data goes to AccountInfoCallback rather than being returned here. Each call
	 * issues a fresh load, which is how results 1, 4 and 5 refresh the page.
	 */
	private void show() {
		// 获取账户信息
		AccountInfoLoader loader = new AccountInfoLoader(app.getModel());
		loader.loadAccountInfo(itemId, new AccountInfoCallback(this));
	}

	/**
	 * Renders the account once it is available. It is package-private so code in this package can
	 * call it.
	 */
	final void init() {
		User user = app.getModel().getUser();

		// A missing account, a missing user or an anonymous user closes the screen instead of
		// rendering partial data.
		if (accountInfo == null || user == null || user.isAnonymous()) {
			finish();
			return;
		}

		// 显示当前信息
		showAccountInfo(app, accountInfo.getAmount(), accountInfo.getWithdrawTotal(), accountInfo.getAccount(),
				accountInfo.getStatus());

		// 查看提现记录
		findViewById(R.id.lay_withdraw_list).setOnClickListener(new PayRecordListClickListener(this));

		// 绑定银行卡
		findViewById(R.id.lay_bind_card).setClickable(true);
		findViewById(R.id.lay_bind_card).setOnClickListener(new AccountBindClickListener(this, user));

		// 设置支付方式
		findViewById(R.id.lay_pay_mode).setClickable(true);
		findViewById(R.id.lay_pay_mode).setOnClickListener(new PayModeClickListener(this));
	}

	/**
	 * Example: with a card bound and sum 120, the active withdraw button shows. With sum 99.5, the
	 * disabled button and the threshold text show. With no card, only the bind hint shows,
	 * whatever the sum.
	 */
	private void showAccountInfo(ZhiyueApplication app, float sum, float withdrawTotal, String cardNumber, int status) {

		((TextView) findViewById(R.id.text_account_unpayed_sum))
				.setText(Float.toString(sum) + getString(R.string.pay_account_unit));
		((TextView) findViewById(R.id.text_account_payed_sum))
				.setText(Float.toString(withdrawTotal) + getString(R.string.pay_account_unit));

		// Starts from the disabled state and drops any earlier listener. This runs again on every
		// reload, so an active button from a previous balance must not survive.
		findViewById(R.id.btn_ask_for_pay_invalid).setVisibility(View.VISIBLE);
		findViewById(R.id.text_withdraw_threshold).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_ask_for_pay).setVisibility(View.GONE);
		findViewById(R.id.btn_ask_for_pay).setOnClickListener(null);

		if (StringUtils.isNotBlank(cardNumber)) {
			findViewById(R.id.text_card_number_hint).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_card_number)).setText(StringUtils.formatCardNumber(cardNumber));
			findViewById(R.id.text_card_number).setVisibility(View.VISIBLE);

			// The threshold is inclusive: 100 enables withdrawal, 99.99 does not.
			if (sum >= 100) {
				// 申请提现按钮可以激活
				findViewById(R.id.btn_ask_for_pay_invalid).setVisibility(View.GONE);
				findViewById(R.id.btn_ask_for_pay).setVisibility(View.VISIBLE);
				findViewById(R.id.text_withdraw_threshold).setVisibility(View.GONE);
				findViewById(R.id.btn_ask_for_pay).setOnClickListener(new WithdrawApplyClickListener(this));
			}

			// This check comes after the balance check so it overrides it. Even with a balance of
			// 150, status 1 shows the withdrawing text and hides the active button.
			if (status == 1) { // 提现中
				findViewById(R.id.btn_ask_for_pay_invalid).setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.btn_ask_for_pay_invalid)).setText(R.string.pay_withdrawing);
				findViewById(R.id.btn_ask_for_pay).setVisibility(View.GONE);
			}
		} else {
			// 请绑定提现账户
			findViewById(R.id.text_card_number_hint).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_card_number)).setText("");
			findViewById(R.id.text_card_number).setVisibility(View.GONE);
		}
	}

	/**
	 * Results 1, 4 and 5 reload the account. Results 2 and 3 carry an entered verify code and lead
	 * on to card binding. Any result other than RESULT_OK is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1 && resultCode == Activity.RESULT_OK) { // 账户绑定成功
			show(); // 重新加载账户信息
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) { // 动态码已经输入
			// Card binding needs the stored account fields, so without them it stops with an
			// error.
			if (accountInfo == null) {
				showToast(R.string.error_unknown);
				return;
			}

			// A missing or anonymous user, or a user with no phone, cannot bind. The screen shows
			// an error and closes.
			User user = app.getModel().getUser();
			if (user == null || user.isAnonymous() || StringUtils.isBlank(user.getPhone())) {
				showToast(R.string.error_unknown);
				finish();
				return;
			}

			// VERIFY_CODE is the extra the verify-phone screens put in their RESULT_OK data.
			String verify = data.getStringExtra("VERIFY_CODE");
			// Reuses the stored card number, bank, name and id number, so only the phone and the
			// fresh code are new input.
			ShopAccountCardBindActivity.start(getActivity(), itemId, user.getPhone(), accountInfo.getAccount(), // 卡号
					accountInfo.getBankName(), // 银行名称
					accountInfo.getName(), // 姓名
					verify,
					accountInfo.getCertId(), // 身份证
					1); // 绑定银行卡
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) { // 动态码已经输入

			// Same user check as request code 2. A user without a phone ends this screen.
			User user = app.getModel().getUser();
			if (user == null || user.isAnonymous() || StringUtils.isBlank(user.getPhone())) {
				showToast(R.string.error_unknown);
				finish();
				return;
			}

			String verify = data.getStringExtra("VERIFY_CODE");
			ShopAccountCardBindActivity.start(getActivity(), itemId, user.getPhone(), accountInfo.getAccount(), // 卡号
					accountInfo.getBankName(), // 银行名称
					accountInfo.getName(), // 姓名
					verify,
					accountInfo.getCertId(), // 身份证
					1); // 绑定银行卡
		} else if (requestCode == 4 && resultCode == Activity.RESULT_OK) { // 支付方式设置成功
			// The flags come back from the pay-mode screen, and a missing extra reads as false.
			// Reloading then redraws the page.
			onlinePayEnable = data.getBooleanExtra("ONLINE_PAY_ENABLE", false);
			cashPayEnable = data.getBooleanExtra("CASH_PAY_ENABLE", false);
			show(); // 重新加载账户信息
		} else if (requestCode == 5 && resultCode == RESULT_OK) {
			show(); // 重新加载账户信息
		}
	}

	/**
	 * Sets a result only when a pay flag changed. Otherwise the caller gets whatever result was
	 * set before, or the platform default of RESULT_CANCELED.
	 */
	@Override
	public void finish() {
		// Example: launched with online true and cash false, then pay mode returns online true and
		// cash true. The cash flag differs, so both flags are returned with RESULT_OK.
		if (onlinePayEnable != getIntent().getBooleanExtra("ORDER_CAN_PAY_ONLINE", false)
				|| cashPayEnable != getIntent().getBooleanExtra("ORDER_CASH_PAY", false)) {
			Intent data = new Intent();
			data.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
			data.putExtra("CASH_PAY_ENABLE", cashPayEnable);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}

	/**
	 * This and the lifecycle overrides below only wrap the framework calls in instrumentation
	 * hooks.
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
