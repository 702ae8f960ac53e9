/*
 * Runs the card form in a fixed order. onCreate reads the current card details from the intent and
 * asks the server for the bank list; once the list arrives, initViews builds the bank spinner,
 * fills the fields and wires the send-code and bind buttons. bindCard checks the form and sends it
 * with an AccountBindCallback. The send-code countdown runs through startCountdown and one-second
 * VerifyCodeCountdown posts. The changed flag decides the result in finish.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.utils.BankSpinnerHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PostSpinnerAdapter;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

import java.util.List;

/**
 * Binds (mode 1) or changes (mode 2) the bank card a shop's income is paid to. The bank list is
 * loaded first; the form then needs card number, owner, id number, bank and the SMS code sent to
 * the shop owner's phone. A changed card returns RESULT_OK.
 */
public class ShopAccountCardBindActivity extends FrameActivity {

    /**
     * Intent keys used by both start and onCreate; both sides must use the same constants.
     */
    static final String EXTRA_ITEM_ID = "ITEM_ID";
    static final String EXTRA_PHONE = "PHONE";
    static final String EXTRA_CARD_NUMBER = "CARD_NUMBER";
    static final String EXTRA_BANK_NAME = "BANK_NAME";
    static final String EXTRA_USER_NAME = "USER_NAME";
    static final String EXTRA_VERIFY_CODE = "VERIFY_CODE";
    static final String EXTRA_CERT_ID = "CERT_ID";
    static final String EXTRA_MODE = "MODE";

    /**
     * Set from EXTRA_ITEM_ID and again by updateAccountInfo; bindCard sends it as the account to
     * bind.
     */
    String accountId;
    String phone;
    String userName;
    String bankName;
    String cardNumber;
    String certId;
    /**
     * A code passed in by the caller; bindCard falls back to it when the code field is empty.
     */
    String verifyCode;
    /**
     * In this code it only chooses the header title.
     */
    boolean isModify;
    /**
     * False unless something marks a change; finish reads it.
     */
    boolean changed = false;
    /**
     * Seconds left on the send-code button.
     */
    int countdown;
    /**
     * Null until the bank list loads; initViews hands it to the spinner helper.
     */
    List<BankInfoMeta> bankInfos;
    /**
     * Null until initViews runs, which is why updateAccountInfo and bindCard check it.
     */
    BankSpinnerHelper bankSpinner;

    public static void start(Activity activity, String itemId, String phone, String cardNumber, String bankName,
                             String userName, String verifyCode, String certId, int mode) {
        Intent intent = new Intent(activity, ShopAccountCardBindActivity.class);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_CARD_NUMBER, cardNumber);
        intent.putExtra(EXTRA_BANK_NAME, bankName);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_VERIFY_CODE, verifyCode);
        intent.putExtra(EXTRA_CERT_ID, certId);
        intent.putExtra(EXTRA_MODE, mode);
        // The mode doubles as the request code, so the caller tells a bind (1) from a change (2)
        // by the request code.
        activity.startActivityForResult(intent, mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_account_card_bind);
        Intent intent = getIntent();
        accountId = intent.getStringExtra(EXTRA_ITEM_ID);
        phone = intent.getStringExtra(EXTRA_PHONE);
        cardNumber = intent.getStringExtra(EXTRA_CARD_NUMBER);
        bankName = intent.getStringExtra(EXTRA_BANK_NAME);
        userName = intent.getStringExtra(EXTRA_USER_NAME);
        verifyCode = intent.getStringExtra(EXTRA_VERIFY_CODE);
        certId = intent.getStringExtra(EXTRA_CERT_ID);
        // A mode of 2, or any non-blank card number, means a change; a missing mode defaults to 1.
        // For example, mode 1 with a stored card number still gets the change title.
        isModify = intent.getIntExtra(EXTRA_MODE, 1) == 2 || StringUtils.isNotBlank(cardNumber);
        ((TextView) findViewById(R.id.header_title)).setText(isModify ? "修改银行卡" : "绑定银行卡");
        findViewById(R.id.lay_bind_card).setOnTouchListener(new KeyboardHideTouchListener(this));
        // The spinner and both buttons stay unwired until this load answers. savedInstanceState is
        // carried along for initViews.
        new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel())
                .loadBankList(new BankListCallback(this, savedInstanceState));
    }

    /** Called once the bank list is there. */
    final void initViews(Bundle savedInstanceState) {
        Spinner spinner = (Spinner) findViewById(R.id.spinner_card_bank);
        bankSpinner = new BankSpinnerHelper(spinner, bankInfos, new BankInfoFilter(this));
        bankSpinner.setAdapter(new PostSpinnerAdapter(this, android.R.layout.simple_spinner_item,
                bankSpinner.getDataArray(), getLayoutInflater(), getResources(), spinner, true));
        spinner.setOnItemSelectedListener(new BankSpinnerListener(this));
        // The fields are filled only now, because selecting the bank needs the spinner built
        // above.
        updateAccountInfo(accountId, userName, bankName, cardNumber, certId);
        findViewById(R.id.btn_send_verify_code).setOnClickListener(new SendSmsClickListener(this));
        findViewById(R.id.btn_bind_card).setOnClickListener(new CardBindClickListener(this));
    }

    /** Shows the account's card as it stands now. */
    final void updateAccountInfo(String accountId, String userName, String bankName, String cardNumber, String certId) {
        this.accountId = accountId;
        ((EditText) findViewById(R.id.edit_card_owner_name)).setText(userName);
        ((EditText) findViewById(R.id.edit_card_num)).setText(cardNumber);
        ((EditText) findViewById(R.id.edit_card_owner_certId)).setText(certId);
        // Before initViews there is no spinner, so the bank is skipped rather than selected.
        if (bankSpinner != null) {
            bankSpinner.selectBankById(bankName);
        }
    }

    /**
     * Reads and trims all four fields, then checks them in order: card, owner, id number, bank,
     * code. Only the first missing one is reported, and nothing is sent.
     */
    final void bindCard() {
        String card = ((EditText) findViewById(R.id.edit_card_num)).getText().toString().trim();
        String owner = ((EditText) findViewById(R.id.edit_card_owner_name)).getText().toString().trim();
        String cert = ((EditText) findViewById(R.id.edit_card_owner_certId)).getText().toString().trim();
        String code = ((EditText) findViewById(R.id.edit_verify_code)).getText().toString().trim();
        // With no spinner yet, the bank id is null, which fails the bank check below.
        String bankId = bankSpinner != null ? bankSpinner.getSelectedBankId() : null;
        if (StringUtils.isBlank(card)) {
            notice("请输入银行卡号");
        } else if (StringUtils.isBlank(owner)) {
            notice("请输入持卡人姓名");
        } else if (StringUtils.isBlank(cert)) {
            notice("请输入身份证号");
        } else if (StringUtils.isBlank(bankId)) {
            notice("请选择银行");
        } else if (StringUtils.isBlank(code) && StringUtils.isBlank(verifyCode)) {
            notice("请输入验证码");
        } else {
            // A typed code wins over the passed-in one, and phone is the value from the intent.
            // The callback is given the owner, bank id and card.
            new AccountInfoLoader(((ZhiyueApplication) getApplication()).getModel()).bindCard(accountId, card, owner,
                    cert, bankId, phone, StringUtils.isNotBlank(code) ? code : verifyCode,
                    new AccountBindCallback(this, owner, bankId, card));
        }
    }

    final void startCountdown(int seconds) {
        // Stores the seconds and grays the button; the first tick comes one second later.
        countdown = seconds;
        ((Button) findViewById(R.id.btn_send_verify_code)).setBackgroundColor(Color.GRAY);
        scheduleCountdown();
    }

    final void scheduleCountdown() {
        // Each call makes a new Handler on the calling thread and posts exactly one tick, so the
        // countdown continues only if another call schedules the next tick.
        new Handler().postDelayed(new VerifyCodeCountdown(this), 1000);
    }

    @Override
    public void finish() {
        // Without a change, the result is left as it was, which by default is RESULT_CANCELED.
        if (changed) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
