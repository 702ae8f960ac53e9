/*
 * Runs a bank-card binding form and returns the bound account to the caller. A fresh start loads
 * account info through AccountInfoLoader into BindAccountCallback. A recreated screen restores the
 * chosen bank, the success flag and the account as JSON, then calls init() straight away. The user
 * picks a bank on another screen, and the result for request code 1 refills the name. submitBind
 * checks the form before calling bindCard, while showBindSuccess and showBindFail switch between
 * the three panels. finish() is routed through finishWithResult, so any exit reports RESULT_OK
 * with the account after a successful bind and RESULT_CANCELED otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.utils.IdCardUtils;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonConfig;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class VipAccountCardBindActivity extends FrameActivityBase {
	/**
	 * bankId and bankName come from the bank picker's result or from saved state. itemId and
	 * verifyCode come from the launch intent and go to bindCard unchanged.
	 */
	String bankId, bankName, itemId, verifyCode;
	/**
	 * Decides which panel init() shows, whether saved state keeps the account, and which result
	 * code finish() sends.
	 */
	boolean bindSuccess = false;
	/**
	 * Set only by showBindSuccess or by restoring saved JSON; finishWithResult serializes it into
	 * the result intent.
	 */
	AccountInfoMeta accountInfo;

	/**
	 * Extras ITEMID and VERIFY_CODE are read back in onCreate.
	 */
	public static void start(Activity activity, String itemId, String verifyCode, int requestCode) {
		Intent intent = new Intent(activity, VipAccountCardBindActivity.class);
		intent.putExtra("ITEMID", itemId);
		intent.putExtra("VERIFY_CODE", verifyCode);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vip_account_card_binding);
		initHeader(true);
		itemId = getIntent().getStringExtra("ITEMID");
		verifyCode = getIntent().getStringExtra("VERIFY_CODE");
		// After recreation the account is not loaded again; the saved fields are enough for init()
		// to rebuild the right panel.
		if (savedInstanceState != null) {
			// restore what onSaveInstanceState stored
			bankName = savedInstanceState.getString("BANK_NAME");
			bankId = savedInstanceState.getString("BANK_ID");
			// Defaults to false when the key is absent, which shows the form panel.
			bindSuccess = savedInstanceState.getBoolean("BIND_SUCCESS", false);
			String json = savedInstanceState.getString("");
			// The account is parsed only after a successful bind with non-blank JSON. A parse
			// failure leaves accountInfo null, so finishWithResult then sends a result with no
			// data.
			if (bindSuccess && StringUtils.isNotBlank(json)) {
				try {
					AccountInfoMeta result = JsonParser.parse(JsonConfig.getMapper(), json,
							AccountInfoMeta.class);
					accountInfo = result;
				} catch (Exception ex) {
				}
			}
			init();
		} else {
			// On a fresh start the account is fetched in the background, and BindAccountCallback
			// receives this activity to report what comes back.
			new AccountInfoLoader(((ZhiyueApplication) getApplicationContext()).getModel()).loadAccountInfo(
					String.valueOf(0), new BindAccountCallback(VipAccountCardBindActivity.this));
		}
		((TextView) findViewById(R.id.header_title)).setText(R.string.pay_bind_card);
		// Touching the form area is handled by BindHideKeyboardTouchListener.
		findViewById(R.id.lay_bind_card).setOnTouchListener(new BindHideKeyboardTouchListener(this));
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Fills the bank name, with blank shown as empty text, attaches the picker, card-number
	 * watcher and submit listeners, then shows either the success panel or the form. The fail
	 * panel is hidden in both cases.
	 */
	final void init() {
		TextView tv = (TextView) findViewById(R.id.text_bank_name);
		if (StringUtils.isNotBlank(bankName)) {
			tv.setText(bankName);
		} else {
			tv.setText("");
		}
		tv.setOnClickListener(new BindBankSelectClickListener(this));
		((EditText) findViewById(R.id.edit_card_num)).addTextChangedListener(new CardNumberWatcher(this));
		findViewById(R.id.btn_save).setOnClickListener(new BindSubmitClickListener(this));

		if (bindSuccess) {
			findViewById(R.id.lay_bind_card).setVisibility(View.GONE);
			findViewById(R.id.lay_bind_success).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);
		} else {
			findViewById(R.id.lay_bind_card).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_bind_success).setVisibility(View.GONE);
			findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);
		}
	}

	/**
	 * Writes under the same keys that onCreate reads. The account JSON is stored only when bound
	 * and present, and a serialization failure just leaves it out.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("BANK_ID", bankId);
		outState.putString("BANK_NAME", bankName);
		outState.putBoolean("BIND_SUCCESS", bindSuccess);
		if (bindSuccess && accountInfo != null) {
			try {
				String json = JsonSerializer.toJson(accountInfo);
				outState.putString("", json);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Every close, including the default back handling that calls finish(), passes through here to
	 * set a result first.
	 */
	@Override
	public void finish() {
		if (bindSuccess)
			finishWithResult(Activity.RESULT_OK);
		else
			finishWithResult(Activity.RESULT_CANCELED);
	}

	/**
	 * A data intent is attached only when bound with an account. The account is serialized again
	 * at this point, and super.finish() avoids calling the overridden finish() recursively.
	 */
	final void finishWithResult(int result) {
		if (bindSuccess && accountInfo != null) {
			Intent data = new Intent();
			try {
				String json = JsonSerializer.toJson(accountInfo);
				data.putExtra("", json);
			} catch (Exception ex) {
			}
			setResult(result, data);
		} else {
			setResult(result);
		}
		super.finish();
	}

	/**
	 * For request code 1 with RESULT_OK, it reads the same BANK_NAME and BANK_ID keys that
	 * VipAccountCardBankListActivity returns, then re-runs init() to show the new name. Any other
	 * outcome keeps the current bank.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (1 == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				bankName = data.getStringExtra("BANK_NAME");
				bankId = data.getStringExtra("BANK_ID");
				init();
			}
		}
	}

	/**
	 * Spaces are stripped from the card number, so "6222 0200 1234" becomes "622202001234", and
	 * the ID number is trimmed. Checks run in order: required fields, then ID, then card number,
	 * and the first failure stops the submit. Both format errors share the text_warning view.
	 */
	final void submitBind() {
		String ownerName = ((EditText) findViewById(R.id.edit_card_owner_name)).getText().toString();
		String cardNo = ((EditText) findViewById(R.id.edit_card_num)).getText().toString().replace(" ", "");
		String certId = ((EditText) findViewById(R.id.edit_card_owner_certId)).getText().toString().trim();
		if (StringUtils.isBlank(ownerName) || StringUtils.isBlank(bankId) || StringUtils.isBlank(cardNo)
				|| StringUtils.isBlank(certId)) {
			showMessage(R.string.not_fill_required_field);
			return;
		}
		if (!IdCardUtils.isValidIdCard(certId)) {
			((TextView) findViewById(R.id.text_warning)).setText(getString(R.string.certId_num_invalid));
			findViewById(R.id.text_warning).setVisibility(View.VISIBLE);
			return;
		}
		if (!StringUtils.isCardNumber(cardNo)) {
			((TextView) findViewById(R.id.text_warning)).setText(getString(R.string.account_card_num_invalid));
			findViewById(R.id.text_warning).setVisibility(View.VISIBLE);
			return;
		}
		// Hides the soft keyboard after validation passes and before the request is sent.
		KeyboardUtils2.hideSoftInput(findViewById(R.id.lay_bind_card), getApplicationContext(), true);
		// BindResultCallback holds this activity so the bind outcome can reach the panel methods
		// below.
		new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel()).bindCard(itemId, cardNo, ownerName,
				certId, bankId, "", verifyCode, new BindResultCallback(this));
	}

	/**
	 * Shows only the fail panel. A blank notice clears and hides the notice text, and the retry
	 * button gets ShowBindCardClickListener.
	 */
	final void showBindFail(String notice) {
		findViewById(R.id.lay_bind_card).setVisibility(View.GONE);
		findViewById(R.id.lay_bind_success).setVisibility(View.GONE);
		findViewById(R.id.lay_bind_fail).setVisibility(View.VISIBLE);
		if (StringUtils.isNotBlank(notice)) {
			((TextView) findViewById(R.id.text_bind_fail_notice)).setText(notice);
			((TextView) findViewById(R.id.text_bind_fail_notice)).setVisibility(View.VISIBLE);
		} else {
			((TextView) findViewById(R.id.text_bind_fail_notice)).setText("");
			((TextView) findViewById(R.id.text_bind_fail_notice)).setVisibility(View.GONE);
		}
		findViewById(R.id.btn_retry).setOnClickListener(new ShowBindCardClickListener(this));
	}

	/**
	 * The flag and account are set before the views change, so a later finish() or state save
	 * already sees the bind. The card line is the bank name followed by StringUtils.lastDigits of
	 * the account in parentheses.
	 */
	final void showBindSuccess(AccountInfoMeta result) {
		bindSuccess = true;
		accountInfo = result;
		findViewById(R.id.lay_bind_card).setVisibility(View.GONE);
		findViewById(R.id.lay_bind_success).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);

		String card = StringUtils.lastDigits(result.getAccount());
		BankInfoMeta info = result.getBank();
		((TextView) findViewById(R.id.text_account_bind_bank_card)).setText(info.getName() + " (" + card + ")");
		((TextView) findViewById(R.id.text_account_bind_time)).setText(result.getTime());
		findViewById(R.id.btn_withdraw).setOnClickListener(new WithdrawClickListener(this, result));
		// The withdraw button receives the bound account, and the back button gets
		// ActionClickListener.
		findViewById(R.id.btn_back_remain).setOnClickListener(new ActionClickListener(VipAccountCardBindActivity.this));
	}

	@Override
	public void setupImmersionBar() {
		// Colours the status bar, as on the bank list screen.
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
		// The lifecycle overrides below only place agent markers around the super calls.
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
