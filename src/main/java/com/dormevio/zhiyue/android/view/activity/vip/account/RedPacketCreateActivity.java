/*
 * Collects an amount and a message for a red packet sent to the user whose id arrives in the
 * launching intent. initView restores the saved fields or reads the intent, then binds the views,
 * an AmountTextWatcher and a SaveClickListener. submitRedPacket turns the typed amount into cents
 * and passes it to the model's redPacketAdd with a PublishCallback. A result with request code 1
 * and OK reloads data through UserLoadTask. The four string fields survive recreation through
 * onSaveInstanceState.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class RedPacketCreateActivity extends ZhiyueSlideActivity {
/**
 * These keys are shared by the launching intent and the saved-instance bundle. Only USER_ID is
 * read from the intent.
 */
static String USER_ID = "USER_ID";
    static String RED_PACKET_ID = "RED_PACKET_ID";
    static String AMOUNT = "AMOUNT";
    static String MESSAGE = "MESSAGE";

    /**
     * Saved and restored with the instance state. submitRedPacket reads the EditTexts, not the
     * amount and message fields.
     */
    String userId;
    String redPacketId;
    String amount;
    String message;

    private EditText amountEdit;
    private EditText saysEdit;
    TextView moneyText;
    Button saveButton;
    ProgressBar progressBar;

    /**
     * Builds the launch intent carrying the target user id. An empty or null id makes initView
     * show an error toast and finish.
     */
    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, RedPacketCreateActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with OK triggers a reload, which also shows the header progress bar.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadRedPacketDetail();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(USER_ID, userId);
        outState.putString(RED_PACKET_ID, redPacketId);
        outState.putString(AMOUNT, amount);
        outState.putString(MESSAGE, message);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Saved state takes precedence over the intent, so a recreated activity keeps its restored
        // id.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString(USER_ID);
            redPacketId = savedInstanceState.getString(RED_PACKET_ID);
            amount = savedInstanceState.getString(AMOUNT);
            message = savedInstanceState.getString(MESSAGE);
        } else {
            userId = getIntent().getStringExtra(USER_ID);
        }

        // An empty or null user id shows an unknown-error toast and calls finish().
        if (StringUtils.isEmpty(userId)) {
            showToast(R.string.error_unknown);
            finish();
        }

        setContentView(R.layout.activity_redpacket);

        findViewById(R.id.btn_header_left).setOnClickListener(new HeaderBackClickListener(this));
        findViewById(R.id.tv_ar_about).setOnClickListener(new AboutClickListener(this));

        amountEdit = (EditText) findViewById(R.id.et_ar_amount);
        saysEdit = (EditText) findViewById(R.id.et_ar_says);
        moneyText = (TextView) findViewById(R.id.tv_ar_money);
        saveButton = (Button) findViewById(R.id.btn_ar_save);
        progressBar = (ProgressBar) findViewById(R.id.header_progress);

        // Focus goes to the amount field so the user can type immediately.
        StringUtils.requestFocus(amountEdit);
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Converts the typed amount to whole cents: for example "2.5" parses to 2.5f, times 100 gives
     * 250.0, and rounding gives 250. Rounding absorbs float error in the multiply. Input that is
     * empty or non-numeric throws, and the method returns before the progress bar is shown.
     */
    final void submitRedPacket() {
        int redPacketAmount;
        String msg;

        try {
            float amount = Float.parseFloat(amountEdit.getText().toString());
            redPacketAmount = Math.round(amount * 100);
            msg = saysEdit.getText().toString();
        } catch (Exception e) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        // Sends the amount in cents, the message and the target user id. PublishCallback also
        // receives the message and the amount to use on completion.
        ZhiyueApplication.getInstance().getModel().redPacketAdd(getActivity(),
                3, redPacketAmount, 0, 0, msg, userId,
                new PublishCallback(this,msg,redPacketAmount));
    }

    /**
     * Shows the progress bar and loads the user through UserLoadTask. The callback is bound to
     * this activity.
     */
    private void loadRedPacketDetail() {
        progressBar.setVisibility(View.VISIBLE);
        new UserLoadTask(ZhiyueApplication.getInstance().getModel(),
                userId).setCallback(new UserLoadCallback(this)).execute();
    }

    /**
     * The lifecycle overrides here only add the monitoring agent's begin and end calls around
     * super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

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
