/*
 * Runs a password reset as a two-step flow on top of VipStepsActivity: first verify a phone number
 * by code, then set a new password. onCreate sets the base-class fields that mark the flow as a
 * reset before it calls super.onCreate. It then fills the parallel steps and triggerBtn arrays so
 * that index i pairs a step's view with the button that completes it. Finally it connects the
 * inputs and buttons to listeners inherited from the base class and moves to the first step.
 * Callers start it for a result with their own request code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.TreeMap;

@NBSInstrumented
public class VipForgetPasswordActivity extends VipStepsActivity {
    public static void startForResult(Activity fromActivity, int requestCode) {
        Intent intent = new Intent(fromActivity, VipForgetPasswordActivity.class);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // These flow markers are assigned before super.onCreate, so they are already set while the
        // base class creates itself.
        from = "forgetpassword";
        login_text = "start";
        bindType = AccountActionType.RESET.ordinal();
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.vip_steps);
        instance = (ZhiyueApplication) getApplication();

        actionMessageController = new ActionMessageHelper(instance.getMainModel());
        accounts = new TreeMap<>();
        urlPrefix = instance.getServerHost();

        // Step 1: verify phone number, step 2: reset password
        steps = new int[2];
        steps[0] = R.id.vip_register_manager_phone_verify;
        steps[1] = R.id.vip_reset_password_manager;

        EditText editText = (EditText) findViewById(R.id.phone_num_new);
        // The keyboard opens on the phone field so the first step can be typed right away.
        KeyboardUtils2.showKeyboard(editText);

        bindTextWatchers();

        // triggerBtn has one entry per step, matching the length of steps.
        triggerBtn = new int[2];

        triggerBtn[0] = R.id.btn_phone_verify;
        View phoneUnClickablev = findViewById(R.id.btn_phone_verify_unclickable);
        ((TextView) phoneUnClickablev).setText(R.string.vip_verify_phone_num);
        Button btnPhoneVerify = ((Button) findViewById(R.id.btn_phone_verify));
        btnPhoneVerify.setText(R.string.vip_verify_phone_num);
        btnPhoneVerify.setOnClickListener(verifyBtnClickedListener);

        View verifyBtnSend = findViewById(R.id.lay_verify_send);
        verifyBtnSend.setOnClickListener(verifySendClickedListener);

        triggerBtn[1] = R.id.btn_finish;

        Button finishButton = ((Button) findViewById(R.id.btn_finish));
        finishButton.setOnClickListener(finishButtonListener);

        // currentStep is reset to -1 just before turnNextStep(false), which places the flow ahead
        // of the first entry of steps.
        currentStep = -1;
        turnNextStep(false);
        initManager();

        TextView phoneNumNotice = (TextView) findViewById(R.id.vip_phone_num_notice);
        phoneNumNotice.setVisibility(View.VISIBLE);
        phoneNumNotice.setText(R.string.vip_phone_num_code_notice);

        super.setHeaderTitle(R.string.forget_password, 0);

        headerText = R.string.forget_password;
        registerInitButtonClickedAction();
        afterInitWhenCreate();
        registerVerifyBtnClickedListener();
        retried = false;
        // Restores the current user from the saved state, after all views and listeners exist.
        restoreCurrentUser(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each of the two inputs gets its own watcher, built around this activity.
     */
    private void bindTextWatchers() {
        ((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new PhoneVerifyWatcher(this));
        ((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new PhoneNumWatcher(this));
    }

    @Override
    public void setupImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // fitsSystemWindows keeps the content below the status bar, which takes the given color.
        immersionBar.fitsSystemWindows(true)
           .statusBarColor(R.color.iOS7_d__district)
           .init();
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
        // The start is reported to the state monitor before the superclass call, and the end hook
        // runs after it.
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
