/*
 * Shows the user's wallet: the balance, the coupon count, an optional ticket row and entries to
 * details, red packets, promotion and cash-out. onCreate checks the network and then calls load(),
 * which asks AccountInfoLoader for account info and passes an AccountInfoLoadCallback bound to
 * this activity. showAccountInfo renders an AccountInfoMeta, keeps it in accountInfo and rebinds
 * every entry's click listener. Child screens are started with request codes, and onActivityResult
 * routes their results. A result can reload the data, redisplay from returned JSON, or chain into
 * the card-binding, phone-verification or withdraw-apply screens, which startWithdrawFlow chooses
 * between.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountBankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.json.JsonConfig;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 我的 钱包(余额) 界面 此界面还蕴含了 券
 *
 */
@NBSInstrumented
public class MyWalletActivity extends FrameActivity {

    /**
     * Last account snapshot shown. showAccountInfo and the withdraw result case write it, and
     * startWithdrawFlow reads it. It stays null until showAccountInfo first runs.
     */
    private AccountInfoMeta accountInfo;


    /**
     * Request codes that tell child screens apart in onActivityResult. They must stay distinct
     * from each other and from the literal 6 handled there.
     */
    private final int requestCodeBindCard = 1;
    private final int requestCodeVerifyPhone = 2;
    private final int requestCodeRefresh = 3;
    private final int requestCodeWithdraw = 4;

    /**
     * Starts the wallet screen with no extras, because everything it shows is fetched in onCreate.
     */
    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }

    /**
     * Request code for recharge. Its OK result shows a success dialog and reloads.
     */
    private final int requestCodeRecharge = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate. activityCreateEndIns has to run on every exit
        // path, which is why it appears both before the early return and at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setupHeader(true);
        setHeaderTitle(R.string.title_activity_wallet);

        // When there is no network, no load starts, so the layout keeps its defaults and none of
        // the listeners set in showAccountInfo are attached.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this,
                    "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        load();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Requests account info with the argument "0". The callback holds this activity so it can
     * deliver the result back.
     */
    private void load() {
        new AccountInfoLoader(
                ((ZhiyueApplication) getApplicationContext()).getModel())
                .loadAccountInfo(String.valueOf(0), new AccountInfoLoadCallback(this));
    }

    /**
     * 显示账户信息，并设置各入口的点击事件
     */
    final void showAccountInfo(AccountInfoMeta accountInfo) {
        // Each call stores the meta and calls setOnClickListener again on every entry, which
        // replaces the earlier listeners rather than adding to them. This is why redisplaying
        // after a child result is safe.
        this.accountInfo = accountInfo;
        findViewById(R.id.iv_amw_question).setOnClickListener(new QuestionClickListener(this, accountInfo));
        TextView tvAccount = (TextView) findViewById(R.id.tv_amw_accout);
        TextView tvWelfare = (TextView) findViewById(R.id.tv_amw_welfare);
        TextView tvTicketCount = (TextView) findViewById(R.id.tv_amw_ticket_count);
        RelativeLayout flTicket = (RelativeLayout) findViewById(R.id.fl_amw_ticket);
        // The balance gets a yuan-sign prefix and is formatted by StringUtils.formatMoney. The
        // coupon count gets a "张" suffix.
        tvAccount.setText("￥" + StringUtils.formatMoney(accountInfo.getAmount()));
        tvWelfare.setText(accountInfo.getCouponCount() + "张");
        ZhiyueApplication zhiyueApplication = (ZhiyueApplication) MyWalletActivity.this
                .getApplication();

        // Both header buttons close the screen through the same listener type.
        findViewById(R.id.btn_header_finish).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.btn_header_left).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.fl_my_wallet_promote).setOnClickListener(new PromoteClickListener(this));
        // The broadcast entry is clickable only when getShowMyAdvert() is exactly "1".
        // TextUtils.equals treats null as unequal, so null or any other value hides the entry.
        if (TextUtils.equals("1", accountInfo.getShowMyAdvert())) {
            findViewById(R.id.fl_my_wallet_broadcast).setOnClickListener(new BroadcastClickListener(this));
        } else {
            findViewById(R.id.fl_my_wallet_broadcast).setVisibility(View.GONE);
        }

        findViewById(R.id.fl_amw_welfare).setOnClickListener(new WelfareClickListener(this));
        findViewById(R.id.fl_amw_red_packet).setOnClickListener(new RedPacketClickListener(this));
        findViewById(R.id.tv_amw_detail).setOnClickListener(new DetailClickListener(this));
        TextView tvCash = (TextView) findViewById(R.id.tv_amw_cash);
        // DialogActions captures the balance as it is now. A later showAccountInfo builds a new
        // listener with the new amount.
        float amount = accountInfo.getAmount();
        tvCash.setOnClickListener(new DialogActions(this, amount, accountInfo));

        // The ticket row appears only when the switch equals 1 and then shows the ticket count.
        // For any other value the row is GONE and its count text is left untouched.
        if (accountInfo.getTicketSwitch() == 1) {
            flTicket.setOnClickListener(new TicketClickListener(this));
            flTicket.setVisibility(View.VISIBLE);
            tvTicketCount.setText("" + accountInfo.getTicketCount());
        } else {
            flTicket.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The bind-card result and the phone-verification result both open the card-binding
            // screen with the returned VERIFY_CODE. That screen reports back under
            // requestCodeWithdraw.
            case requestCodeBindCard:
                if (resultCode == RESULT_OK) {
                    String verifyCode = data.getStringExtra("VERIFY_CODE");
                    VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", verifyCode, requestCodeWithdraw);
                }
                break;
            case requestCodeVerifyPhone:
                if (resultCode == Activity.RESULT_OK) {
                    String verifyCode = data.getStringExtra("VERIFY_CODE");
                    VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", verifyCode, requestCodeWithdraw);
                }
                break;
            // Result codes OK, 100 and 101 all redisplay the account. If the extra holds JSON it
            // replaces accountInfo. If parsing throws, the previous accountInfo is shown again.
            case requestCodeWithdraw:
                if (resultCode == Activity.RESULT_OK ||
                        resultCode == 100 ||
                        resultCode == 101) {
                    String json = data.getStringExtra("");
                    if (StringUtils.isNotEmpty(json)) {
                        try {
                            accountInfo = JsonParser.parse(JsonConfig.getConfig(), json, AccountInfoMeta.class);
                        } catch (Exception e) {

                        }

                    }
                    //重新显示
                    showAccountInfo(accountInfo);
                    // The withdraw flow starts only after showAccountInfo, so startWithdrawFlow
                    // reads the freshly parsed accountInfo.
                    if (resultCode == 100) {
                        //启动提现流程
                        startWithdrawFlow();
                    }

                }
                break;
            // OK reloads the account. 100 sends the user to phone verification, and that result
            // returns under requestCodeVerifyPhone.
            case requestCodeRefresh:
                if (resultCode == Activity.RESULT_OK) {
                    load();
                } else if (resultCode == 100) {
                    ShopAccountVerifyPhoneActivity.start(getActivity(), requestCodeVerifyPhone);
                }
                break;

            // The success dialog is shown first, and then load() fetches the new balance.
            case requestCodeRecharge:
                if (resultCode == Activity.RESULT_OK) {
                    DingSuccessDialogFragment.newInstance(getString(R.string.recharge_success))
                            .show(getSupportFragmentManager(),"SuccessDialogFragment");
                    load();
                }

                break;
            // Request code 6 has no named constant here. An OK result just reloads.
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    load();
                }
                break;
            default:
                break;
        }
    }

    /**
     * An anonymous user closes the wallet. A user with no phone goes to phone binding, and one
     * with no account goes to phone verification. With an account and a bank it opens withdraw
     * apply, whose result returns under requestCodeRefresh. With an account but a null bank,
     * nothing happens.
     */
    private void startWithdrawFlow() {


        if (((ZhiyueApplication) getApplicationContext()).getModel().isUserAnonymous()) {
            finish();
            return;
        }
        String userPhone = ((ZhiyueApplication) getApplicationContext()).getModel().getUser().getPhone();
        if (StringUtils.isNotEmpty(userPhone)) {
            if (StringUtils.isEmpty(accountInfo.getAccount())) {
                ShopAccountVerifyPhoneActivity.start(getActivity(), requestCodeVerifyPhone);
            } else {
                AccountBankInfoMeta bank = accountInfo.getBank();
                if (null != bank) {
                    VipAccountWithdrawApplyActivity.start(getActivity(), accountInfo.getAmount(),
                            bank.getId(), bank.getName(), bank.getRicon(), accountInfo.getAccount(), accountInfo.getAccountType(),
                            requestCodeRefresh, accountInfo.getMinAmount());
                }

            }
        } else {//跳转到绑定手机号界面
            VipBindPhoneActivity.start(getActivity(), 1, getString(R.string.account_bind_phone), "bind");
        }
    }


    @Override
    public void initStatusBar() {
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }

        // The immersion bar is set only where dark status-bar font is supported. It gives a white
        // status bar with dark icons.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white)
                .keyboardMode(512)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * This override and the lifecycle overrides below only wrap the key and lifecycle callbacks
     * with the monitoring agent's begin and end calls around super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
