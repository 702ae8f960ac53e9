/*
 * Opens with the caller's current modes as extras, shows them in the two check boxes, and gives
 * each row its own listener built on this activity. finish builds the result from onlinePayEnable,
 * cashPayEnable and modified as they stand when the screen closes, so these fields carry all the
 * state the result needs.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Switches a shop's payment modes: cash on delivery and online payment. Each switch is sent to the
 * server at once (CashPayModeClickListener, OnlinePayModeClickListener); when anything changed, the
 * new modes go back as ONLINE_PAY_ENABLE and CASH_PAY_ENABLE with RESULT_OK.
 */
public class ShopAccountPayModeActivity extends FrameActivity {

    String itemId;
    boolean onlinePayEnable;
    boolean cashPayEnable;
    boolean hasAccount;
    /**
     * Only when this is true does finish set a result; while it is false the caller gets the
     * default RESULT_CANCELED with no data.
     */
    boolean modified = false;

    /**
     * Always uses startActivityForResult, so the caller's onActivityResult receives the modes
     * under requestCode.
     */
    public static void start(Activity activity, String itemId, boolean onlinePayEnable, boolean cashPayEnable,
                             boolean hasAccount, int requestCode) {
        Intent intent = new Intent(activity, ShopAccountPayModeActivity.class);
        intent.putExtra("ITEM_ID", itemId);
        intent.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
        intent.putExtra("CASH_PAY_ENABLE", cashPayEnable);
        intent.putExtra("HAS_ACCOUNT", hasAccount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Delegates to start unchanged; both entry points behave the same.
     */
    public static void startForResult(Activity activity, String itemId, boolean onlinePayEnable,
                                      boolean cashPayEnable, boolean hasAccount, int requestCode) {
        start(activity, itemId, onlinePayEnable, cashPayEnable, hasAccount, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_account_pay_mode);
        itemId = getIntent().getStringExtra("ITEM_ID");
        // A missing extra reads as false, so a caller that passes nothing shows both modes
        // switched off.
        onlinePayEnable = getIntent().getBooleanExtra("ONLINE_PAY_ENABLE", false);
        cashPayEnable = getIntent().getBooleanExtra("CASH_PAY_ENABLE", false);
        hasAccount = getIntent().getBooleanExtra("HAS_ACCOUNT", false);

        ((TextView) findViewById(R.id.header_title)).setText("支付方式");
        ((CheckBox) findViewById(R.id.check_select_1)).setChecked(cashPayEnable);
        ((CheckBox) findViewById(R.id.check_select_2)).setChecked(onlinePayEnable);
        // The no-account notice appears only when hasAccount is false.
        findViewById(R.id.tv_pay_online_no_account).setVisibility(hasAccount ? View.GONE : View.VISIBLE);
        findViewById(R.id.lay_pay_cash).setOnClickListener(new CashPayModeClickListener(this));
        findViewById(R.id.lay_pay_online).setOnClickListener(new OnlinePayModeClickListener(this));
        findViewById(R.id.tv_pay_rate_info).setOnClickListener(new PayRateInfoClickListener(this));
    }

    @Override
    public void finish() {
        // With nothing changed no result is set, so the caller keeps its own modes.
        if (modified) {
            Intent data = new Intent();
            data.putExtra("ONLINE_PAY_ENABLE", onlinePayEnable);
            data.putExtra("CASH_PAY_ENABLE", cashPayEnable);
            setResult(RESULT_OK, data);
        }
        // setResult has to run before super.finish, or the result would not reach the caller.
        super.finish();
    }
}
