/*
 * Verifies a phone number by SMS code and then binds it to the account or logs in with it.
 * onCreate restores the typed number, the current number and the last SMS result from saved state,
 * wires text watchers and button listeners, and shows the send-code control. Sending goes through
 * ActionMessageHelper.sendSms; showConfirmDialog hands the number and code to its confirm
 * listener, and onVerifyPassed chooses between bindPhone and loginByPhone. The waitSeconds
 * countdown hides the send control while it is above zero, and each positive value schedules
 * another tick one second later.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.Md5Utils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
public class VipTougaoBindPhoneVerifyActivity extends FrameActivity {
    ZhiyueApplication app;
    String sessionKey;
    String verifyType;

    /**
     * Restored from and saved under the CURRENT_PHONE_NUM key; it is not read from the input
     * field.
     */
    String currentPhoneNum;
    /**
     * Last SMS send result, kept across recreation as JSON under CURRENT_SMS_RESULT; it stays null
     * when nothing was saved or parsing fails.
     */
    VoSendSmsResult smsResult;

    int pendingAction = 0;

    /**
     * At most one confirm dialog is kept; showConfirmDialog dismisses the previous one before
     * building a new one.
     */
    AlertDialog confirmDialog;
    /**
     * Seconds left before another code may be sent; zero or less means the send control is shown.
     */
    int waitSeconds;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Either request code combined with RESULT_OK ends this screen with RESULT_OK; any other
        // result leaves it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finishWithResult(true);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            finishWithResult(true);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_sns_login_bind_phone_verify);
        initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        this.app = (ZhiyueApplication) getApplication();
        // sessionKey decides whether the voice-call hint is shown, and a verifyType equal to "1"
        // in any case switches both send labels to the voice-code text.
        this.sessionKey = this.app.getServerHost();
        this.verifyType = this.app.getQqKey();
        String phoneNum = "";
        // On a fresh start phoneNum stays empty and the other two fields stay null; the keys read
        // here must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.currentPhoneNum = savedInstanceState.getString("CURRENT_PHONE_NUM");
            phoneNum = savedInstanceState.getString("INPUT_PHONE_NUM");
            String smsJson = savedInstanceState.getString("CURRENT_SMS_RESULT");
            // A parse failure is ignored and leaves smsResult null.
            try {
                this.smsResult = JsonParser.fromJson(smsJson, VoSendSmsResult.class);
            } catch (Exception e) {
            }
        }

        // The focus runnable is posted to run after 500 ms, while the keyboard for the phone field
        // is requested at once.
        new Handler().postDelayed(new PhoneInputFocusRunnable(this), 500);
        KeyboardUtils2.showKeyboard(((EditText) findViewById(R.id.phone_num_new)));
        bindInputWatchers();
        setupAgreement(true);
        // 点击调用语音验证服务
        setupVoiceCallHint();
        TextView tvSend = (TextView) findViewById(R.id.text_verify_send);
        TextView tvUnSend = (TextView) findViewById(R.id.text_verify_unsend);

        if ("1".equalsIgnoreCase(this.verifyType)) {
            tvSend.setText(R.string.btn_send_verify_voice_code);
            tvUnSend.setText(R.string.btn_send_verify_voice_code);
        }

        // initVerifyView runs after bindInputWatchers, so writing the restored number and the
        // empty code into the fields fires the attached watchers.
        initVerifyView(phoneNum);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupVoiceCallHint() {
        TextView tvVoveCallUnReceiveVerifyCode = (TextView) findViewById(R.id.tv_vrpv_call_for_verifycode);
        // The hint is shown and clickable only when sessionKey is non-empty; otherwise it is
        // removed from the layout.
        if (StringUtils.isNotEmpty(this.sessionKey)) {
            SpannableStringBuilder hint = new SpannableStringBuilder(
                    getString(R.string.vip_registe_unreceive_verifycode));
            // The colour covers characters 9 through 12 of the hint (the end index 13 is
            // exclusive), so the string must hold at least 13 characters or setSpan throws.
            hint.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.iOS7_d__district)), 9,
                    13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvVoveCallUnReceiveVerifyCode.setText(hint);
            tvVoveCallUnReceiveVerifyCode.setVisibility(View.VISIBLE);
            tvVoveCallUnReceiveVerifyCode.setOnClickListener(new OpenMemberInfoClickListener(this));
        } else {
            tvVoveCallUnReceiveVerifyCode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CURRENT_PHONE_NUM", this.currentPhoneNum);
        // The typed number is stored with spaces stripped, so the restored field holds the number
        // without spaces.
        outState.putString("INPUT_PHONE_NUM",
                KeyboardUtils2.stripSpaces(((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new)).getText()
                        .toString()));
        // Serialization errors are swallowed, and then the SMS result is simply not saved.
        if (smsResult != null) {
            try {
                String json = JsonSerializer.toJson(this.smsResult);
                outState.putString("CURRENT_SMS_RESULT", json);
            } catch (Exception e) {
            }
        }
    }

    private void bindInputWatchers() {
        EditText etPhoneNum = (EditText) findViewById(R.id.phone_num_new);
        etPhoneNum.addTextChangedListener(new PhoneNumTextWatcher(this));
        EditText etVerifyCode = (EditText) findViewById(R.id.input_verify_code);
        etVerifyCode.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }


    /**
     * bindMode true labels the agreement row and makes it open the protocol; false hides the row.
     * onCreate passes true.
     */
    private void setupAgreement(boolean bindMode) {
        if (bindMode) {
            ((TextView) findViewById(R.id.text_bind_phone_agree)).setText("验证表明您同意我们的");
            findViewById(R.id.bind_phone_agree).setOnClickListener(new ProtocolClickListener(this));
        } else {
            findViewById(R.id.bind_phone_agree).setVisibility(View.GONE);
        }
    }

    final void showConfirmDialog(final String verifyCode) {
        // Dismissing and clearing the old dialog makes the null check below pass every time, so
        // each call builds a fresh dialog with the current number and the given code.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (confirmDialog == null) {
            // The number is read from the field with spaces stripped, the same way
            // onSaveInstanceState stores it.
            final String phoneNum = KeyboardUtils2.stripSpaces(((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new))
                    .getText().toString());
            View layout = View.inflate(getActivity(), R.layout.dialog_sms_layout, null);
            TextView tvMobile = (TextView) layout.findViewById(R.id.tv_dsl_phone);
            tvMobile.setText(phoneNum);
            TextView tvNotice = (TextView) layout.findViewById(R.id.tv_dsl_phone_notice);
            tvNotice.setText(ZhiyueApplication.getInstance().getSinaKey());
            DialogInterface.OnClickListener positionListener = new ConfirmPhoneDialogListener(this, phoneNum,
                    verifyCode);
            DialogInterface.OnClickListener negativeClickListener = new DismissDialogListener(this);
            confirmDialog = new AlertDialog.Builder(getActivity()).setPositiveButton("确认",
                    positionListener).setNegativeButton("取消", negativeClickListener).create();
            confirmDialog.setView(layout, 0, 0, 0, 0);
        }
        confirmDialog.show();
    }

    private void initVerifyView(String phoneNum) {
        setHeaderTitle(R.string.pay_order_custormer_verify_phone);
        ((Button) findViewById(R.id.btn_phone_verify)).setText(R.string.verify_coupon);
        ((Button) findViewById(R.id.btn_phone_verify_unclickable)).setText(R.string.verify_coupon);

        // Taps on the send area go to SendCodeClickListener and taps on the verify button to
        // VerifyPhoneClickListener; both receive this activity.
        findViewById(R.id.lay_verify_send).setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.btn_phone_verify).setOnClickListener(new VerifyPhoneClickListener(this));

        findViewById(R.id.lay_verify_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_conflicted).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.phone_num_new)).setText(phoneNum);
        ((TextView) findViewById(R.id.input_verify_code)).setText("");
        // 初始化时，发送验证码按钮立即可用
        updateWaitSeconds(0);
    }

    final void sendVerifySms(String phoneNum, String phoneKey) {
        ActionMessageHelper helper = new ActionMessageHelper(app.getModel());
        // loginType is the ordinal of BIND for a signed-in, non-anonymous user and of LOGIN
        // otherwise; the reply goes to SendVerifyCodeCallback2 along with the number.
        int loginType = getLoginType();
        helper.sendSms(loginType, phoneNum, "1", phoneKey, new SendVerifyCodeCallback2(this, phoneNum));
    }

    protected void updateWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
        // Zero or below shows the send control and hides the countdown; a positive value such as
        // 30 hides the send control, shows the waiting text with 30 and schedules one tick.
        if (this.waitSeconds <= 0) {
            findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_verify_wait)).setText(String.format(
                    getString(R.string.verify_code_waiting_second), "" + this.waitSeconds));
            findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);

            // 启动Timer
            scheduleWaitTick();
        }
    }

    // 启动倒数秒的Timer
    public void scheduleWaitTick() {
        // The Handler uses the calling thread's looper, so the countdown runnable runs on that
        // thread one second later.
        new Handler().postDelayed(new WaitCountdownRunnable(this), 1000);
    }

    protected void resetWaitSeconds() {
        // Only the field is cleared; the views keep showing what the last updateWaitSeconds call
        // set.
        this.waitSeconds = 0;
    }

    protected boolean checkVerifyCode(String phoneNum, String verifyCode, String phoneKey) {
        // The code passes when the MD5 of the number followed by the code equals phoneKey ignoring
        // case; for number 123 and code 456 the hash of 123456 is compared.
        return Md5Utils.getMD5(phoneNum + verifyCode).equalsIgnoreCase(phoneKey);
    }

    private int getLoginType() {
        ZhiyueModel model = app.getModel();
        if (model != null && model.getUser() != null && !model.getUser().isAnonymous()) {
            return AccountActionType.BIND.ordinal();
        }
        return AccountActionType.LOGIN.ordinal();
    }

    final void finishWithResult(boolean success) {
        // A false value finishes without setting a result, so the caller gets whatever result was
        // set earlier, RESULT_CANCELED by default.
        if (success) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (findViewById(R.id.phone_num_new) != null)
            KeyboardUtils2.hideKeyboard(findViewById(R.id.phone_num_new), this.getActivity(), true);
        if (findViewById(R.id.input_verify_code) != null)
            KeyboardUtils2.hideKeyboard(findViewById(R.id.input_verify_code), this.getActivity(), true);
    }

    private void bindPhone(String phoneNum, String verifyCode, boolean finishWithResult) {
        // Nothing is sent when the application or its model is missing; SwitchAccountCallback
        // receives the finishWithResult flag.
        if (app != null && app.getModel() != null) {
            ActionMessageHelper helper = new ActionMessageHelper(app.getModel());
            helper.bindPhone(phoneNum, verifyCode, app.isCacheEnabled(), app.isOfflineMode(),
                    new SwitchAccountCallback(this, finishWithResult));
        }

    }

    private void loginByPhone(String phoneNum, String verifyCode) {
        ActionMessageHelper actionHelper = new ActionMessageHelper(app.getModel());
        // Login passes empty strings for the three other text arguments and reports to
        // SetPasswordCallback.
        actionHelper.loginPhone(phoneNum, "", "", verifyCode, "", app.isCacheEnabled(), app.isOfflineMode(),
                new SetPasswordCallback(this));
    }

    final void onVerifyPassed(String phoneNum, String verifyCode, boolean isPhoneNumActive) {
        ZhiyueModel model = app.getModel();
        // Without a signed-in, non-anonymous user, bindPhone is called with the flag false; a
        // signed-in user binds with the flag true when the number is active, and otherwise logs in
        // with the number.
        if (model == null || model.getUser() == null || model.getUser().isAnonymous()) {
            bindPhone(phoneNum, verifyCode, false);
        } else if (isPhoneNumActive) {
            bindPhone(phoneNum, verifyCode, true);
        } else {
            loginByPhone(phoneNum, verifyCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The overrides from here on only add instrumentation calls around the superclass
        // lifecycle methods.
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
