/*
 * Lets the user enter a withdrawal amount for a bound card and shows whether the withdrawal
 * worked. onCreate only requests withdrawal quota data; WithdrawQuotaCallback holds this activity,
 * and show() fills the screen from the launch extras. getValidAmount checks the typed amount
 * against the balance, the minimum and any daily or monthly remaining quota, returning 0 on
 * failure. A result for request code 101 with code "0" shows the success panel, and anything else
 * shows the fail panel. After a success, finish() returns RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaDataMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class VipAccountWithdrawApplyActivity extends FrameActivityBase {

	/**
	 * Card details shown by show(); all of them come from the launch intent.
	 */
	String bankId, bankName, bankIcon, cardNum, cardType;
	/**
	 * amount is the upper limit for input, and minAmount below is the lower limit.
	 */
	float amount;
	float minAmount;
	/**
	 * Set by showWithdrawSuccess and checked by finish() to pick the result.
	 */
	boolean withdrawSuccess = false;
	/**
	 * Passed to showWithdrawSuccess when the request-101 result comes back. It is package-visible,
	 * so the listener classes in this package can set it.
	 */
	float withdrawAmount = 0f;
	AccountInfoMeta accountInfo;

	/**
	 * While this is null, the daily and monthly checks in show() and getValidAmount are skipped
	 * and no fee text is added.
	 */
	AccountWithdrawQuotaDataMeta withdrawQuota;

	/**
	 * Extra keys match those read in show(); minAmount is stored as AMOUNT_MIN.
	 */
	public static void start(Activity activity, float amount, String bankId, String bankName, String bankIcon,
			String cardNum, String cardType, int requestCode, float minAmount) {
		Intent intent = new Intent(activity, VipAccountWithdrawApplyActivity.class);
		intent.putExtra("AMOUNT", amount);
		intent.putExtra("BANK_ID", bankId);
		intent.putExtra("BANK_NAME", bankName);
		intent.putExtra("BANK_ICON", bankIcon);
		intent.putExtra("CARD_NUM", cardNum);
		intent.putExtra("CARD_TYPE", cardType);
		intent.putExtra("AMOUNT_MIN", minAmount);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_account_withdraw_apply);
		((TextView) findViewById(R.id.header_title)).setText(R.string.withdraw_deposit);
		initHeader(true);
		// Touching the form area is handled by WithdrawHideKeyboardTouchListener.
		findViewById(R.id.lay_withdraw).setOnTouchListener(new WithdrawHideKeyboardTouchListener(this));
		// Only the quota request starts here; the views are filled later by show().
		load();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void load() {
		// The callback holds this activity so the quota result can reach it.
		ZhiyueApplication.getInstance().getModel().withdrawQuota(
				getActivity(), new WithdrawQuotaCallback(VipAccountWithdrawApplyActivity.this));
	}

	/**
	 * Reads every extra on each call, and closes at once for a missing or anonymous user before
	 * touching any view.
	 */
	final void show() {
		amount = getIntent().getFloatExtra("AMOUNT", 0f);
		minAmount = getIntent().getFloatExtra("AMOUNT_MIN", 0f);
		bankId = getIntent().getStringExtra("BANK_ID");
		bankName = getIntent().getStringExtra("BANK_NAME");
		bankIcon = getIntent().getStringExtra("BANK_ICON");
		cardNum = getIntent().getStringExtra("CARD_NUM");
		cardType = getIntent().getStringExtra("CARD_TYPE");
		User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
		if (user == null || user.isAnonymous()) {
			finish();
			return;
		}

		ImageLoader.getInstance().displayImage(bankIcon, ((ImageView) findViewById(R.id.img_bank_ico)));
		((TextView) findViewById(R.id.text_bank_name)).setText(bankName);
		((TextView) findViewById(R.id.text_card_num)).setText(getString(R.string.account_card_tail_num)
				+ StringUtils.lastDigits(cardNum) + cardType);
		// The daily-rest sentence is added only when the balance is above the daily remaining
		// quota. For example, a balance of 500 with 200 left today adds it, while a balance of 150
		// does not.
		String hint = String.format(getString(R.string.account_withdraw_amount_hint), StringUtils.formatAmount(amount));
		if (withdrawQuota != null && amount > withdrawQuota.getDailyRest()) {
			hint += String.format(getString(R.string.daily_withdraw_rest),
					StringUtils.formatQuota(withdrawQuota.getDailyRest()));
		}
		TextView tvNotice = (TextView) findViewById(R.id.tv_vawa_notice);
		String notice = getResources().getString(R.string.account_withdraw_amount_help);
		// With no quota data the help text stands alone. An empty fee string appends the fixed
		// sentence, and otherwise the fee text follows a comma.
		if (withdrawQuota != null) {
			String feeString = withdrawQuota.getFeeInfo();
			if (TextUtils.isEmpty(feeString)) {
				notice += "，提现会收取一定手续费";
			} else {
				notice += "，" + feeString;
			}

		}
		tvNotice.setText(notice);
		AutoHideSoftInputEditView edit = (AutoHideSoftInputEditView) findViewById(R.id.edit_withdraw_amount);
		edit.setHint(hint);
		// The amount filter is set on the input before the text watcher is attached.
		StringUtils.setAmountFilter(edit);
		edit.addTextChangedListener(new WithdrawAmountWatcher(this));
		// WithdrawNextClickListener handles the change-card text, and WithdrawVerifyClickListener
		// handles the apply button.
		findViewById(R.id.text_change_card).setOnClickListener(new WithdrawNextClickListener(this));
		findViewById(R.id.btn_apply).setOnClickListener(new WithdrawVerifyClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. The meta object comes under "accountinfo_meta", and a missing
		// meta or any code other than "0" shows the fail panel with no notice line.
		if (101 == requestCode) {
			if (resultCode == RESULT_OK) {
				AccountInfoMeta result = (AccountInfoMeta) data
						.getSerializableExtra("accountinfo_meta");
				if (result != null && StringUtils.equals(result.getCode(), "0")) {
					showWithdrawSuccess(result, withdrawAmount);
				} else {
					showWithdrawFail("");
				}
			}
		}
	}

	/**
	 * Returns 0 on any failure after showing one message. Checks run in order: number parse,
	 * balance, minimum, daily remaining, then monthly remaining. For example, with a balance of
	 * 300, a minimum of 10 and 100 left today, 150 fails the daily check and 5 fails the minimum.
	 * The minimum message uses String.valueOf, so 10 appears as "10.0". The daily and monthly
	 * messages show the full quota, not what remains.
	 */
	final float getValidAmount() {
		String s_amount = ((AutoHideSoftInputEditView) findViewById(R.id.edit_withdraw_amount)).getText().toString();
		float amount = 0f;
		try {
			amount = Float.valueOf(s_amount);
		} catch (Exception ex) {
			showMessage(R.string.account_withdraw_amount_error);
			return 0f;
		}

		if (amount > this.amount) {
			showMessage(R.string.account_withdraw_amount_limit);
			return 0f;
		} else if (amount < minAmount) {
			String s = String.format(getString(R.string.account_withdraw_amount_limit_min), String.valueOf(minAmount));
			showMessageText(s);
			return 0f;
		} else {
			if (withdrawQuota != null) {
				if (amount > withdrawQuota.getDailyRest()) {
					String hint = String.format(getString(R.string.daily_withdraw_limit), StringUtils.formatQuota(withdrawQuota
							.getDailyQuota()));
					showMessageText(hint);
					return 0f;
				}
				if (amount > withdrawQuota.getMonthlyRest()) {
					String hint = String.format(getString(R.string.month_withdraw_limit), StringUtils.formatQuota(withdrawQuota
							.getMonthlyQuota()));
					showMessageText(hint);
					return 0f;
				}
			}
			return amount;
		}
	}

	/**
	 * Before a success this falls back to the default finish with no explicit result.
	 */
	@Override
	public void finish() {
		if (withdrawSuccess)
			finishWithResult(Activity.RESULT_OK);
		else
			super.finish();
	}

	/**
	 * Calls super.finish() directly so it does not re-enter the overridden finish().
	 */
	final void finishWithResult(int result) {
		if (withdrawSuccess && accountInfo != null) {
		}
		setResult(result);
		super.finish();
	}

	/**
	 * Sets the flag first so a later finish() returns RESULT_OK. The amount is shown after "¥",
	 * and the card line repeats the bank name and last digits from the returned account.
	 */
	private void showWithdrawSuccess(AccountInfoMeta result, float amount) {
		withdrawSuccess = true;
		this.accountInfo = result;
		findViewById(R.id.lay_withdraw).setVisibility(View.GONE);
		findViewById(R.id.lay_withdraw_success).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_withdraw_fail).setVisibility(View.GONE);
		((TextView) findViewById(R.id.text_account_withdraw_amount)).setText("¥" + StringUtils.formatAmount(amount));
		String card = StringUtils.lastDigits(accountInfo.getAccount());
		BankInfoMeta info = accountInfo.getBank();
		((TextView) findViewById(R.id.text_account_withdraw_bank_card))
				.setText(info.getName() + " (" + card + ")");
		((TextView) findViewById(R.id.text_account_withdraw_time)).setText(accountInfo.getTime());
		findViewById(R.id.btn_success).setOnClickListener(new WithdrawConfirmClickListener(this));
	}

	/**
	 * A blank notice hides the notice view. The bind-card button gets WithdrawCancelClickListener,
	 * and the retry button gets ShowWithdrawClickListener.
	 */
	private void showWithdrawFail(String notice) {
		findViewById(R.id.lay_withdraw).setVisibility(View.GONE);
		findViewById(R.id.lay_withdraw_success).setVisibility(View.GONE);
		findViewById(R.id.lay_withdraw_fail).setVisibility(View.VISIBLE);
		if (StringUtils.isNotBlank(notice)) {
			findViewById(R.id.text_withdraw_fail_notice).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_withdraw_fail_notice)).setText(notice);
		} else {
			findViewById(R.id.text_withdraw_fail_notice).setVisibility(View.GONE);
		}
		findViewById(R.id.btn_bind_card).setOnClickListener(new WithdrawCancelClickListener(this));
		findViewById(R.id.btn_retry).setOnClickListener(new ShowWithdrawClickListener(this));
	}

	@Override
	public void setupImmersionBar() {
		// Colours the status bar, as on the other account screens.
		immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the key to the instrumentation agent before the default handling.
		NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// The remaining lifecycle overrides only place agent markers around the super calls.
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
