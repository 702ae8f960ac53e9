/*
 * Loads the user's account info when created, and again after each screen that returns RESULT_OK,
 * then redraws the card section from it. Taps on the change area and the unbind button are handed
 * to separate listeners. A verification for a change comes back here and then opens the card bind
 * screen. The loading dialog is one shared field that showLoading, hideLoading, showErrorMessage
 * and onDestroy keep consistent.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountBankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The bank card bound to the user's account: shows it, changes it or unbinds it, each after the
 * phone is verified. With no card bound, offers to bind one.
 */
public class MyCardActivity extends FrameActivity {

    /**
     * Request codes for screens started from here. onActivityResult treats 2 specially; any other
     * code that returns RESULT_OK just reloads.
     */
    static final int REQUEST_BIND_PHONE = 1;
    static final int REQUEST_VERIFY_CHANGE = 2;
    static final int REQUEST_BIND_CARD = 4;
    static final int REQUEST_VERIFY_UNBIND = 5;

    /**
     * At most one loading dialog is tracked at a time; the field is null when none is showing.
     */
    Dialog loadingDialog;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        findViewById(R.id.btn_header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.lay_change_card).setOnClickListener(new BindPhoneClickListener2(this));
        findViewById(R.id.btn_unbind_card).setOnClickListener(new UnbindCardClickListener(this));
        load();
    }

    void load() {
        // The account info is requested with the string "0" as its argument. CardAccountCallback
        // is handed the reply.
        new AccountInfoLoader(((ZhiyueApplication) getApplicationContext()).getModel())
                .loadAccountInfo(String.valueOf(0), new CardAccountCallback(this));
    }

    void showLoading(int textId) {
        // Any earlier dialog is dismissed first, so repeated calls never leave an older dialog on
        // screen.
        hideLoading();
        loadingDialog = CuttDialog.createLoadingDialog(this, getLayoutInflater(), textId);
        loadingDialog.show();
    }

    void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the field never points to a
        // dismissed dialog.
        loadingDialog = null;
    }

    @Override
    public void showErrorMessage(String text) {
        // An error ends any pending spinner before the message is shown.
        hideLoading();
        super.showErrorMessage(text);
    }

    /** Shows the bound card, or with none asks whether to bind one. */
    void showAccount(AccountInfoMeta account) {
        hideLoading();
        AccountBankInfoMeta bank = account.getBank();
        // With no bank, the card and unbind views are hidden and the bind question is asked.
        // Returning here avoids reading the fields of a null bank.
        if (bank == null) {
            findViewById(R.id.lay_card).setVisibility(View.GONE);
            findViewById(R.id.btn_unbind_card).setVisibility(View.GONE);
            CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(), getString(R.string.account_no_card),
                    null, getString(R.string.btn_ok), getString(R.string.btn_cancel), false,
                    new ChangeCardClickListener(this), new CloseCardClickListener(this));
            return;
        }
        findViewById(R.id.lay_card).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_unbind_card).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.text_card_bank)).setText(bank.getName());
        ((TextView) findViewById(R.id.text_card_name)).setText(account.getName());
        // Only the last four characters are shown: "6222020012345678" becomes "**** 5678". A
        // number of four characters or fewer, such as "1234", is shown as it is.
        String number = account.getAccount();
        ((TextView) findViewById(R.id.text_card_number)).setText(number != null && number.length() > 4
                ? "**** " + number.substring(number.length() - 4) : number);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A verification result that carries data passes its VERIFY_CODE extra to the card bind
        // screen, started with REQUEST_BIND_CARD. When that screen returns RESULT_OK, the else
        // branch reloads the account.
        if (requestCode == REQUEST_VERIFY_CHANGE && data != null) {
            VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", data.getStringExtra("VERIFY_CODE"), REQUEST_BIND_CARD);
        } else {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        hideLoading();
        super.onDestroy();
    }
}
