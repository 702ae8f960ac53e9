/*
 * Runs a screen of steps, one visible at a time, with currentStep indexing steps and -1 meaning
 * none shown; back navigation walks it down until the screen closes. Sending an SMS code stores
 * the server's answer in accounts under the phone and starts a 60-second countdown. Verifying
 * checks the typed code against that answer, records verifiedPhone and verifiedCode, and advances.
 * onFinishStep checks the new password and runs ResetTask. Step, phone and code survive recreation
 * through the saved bundle; nothing moves until a subclass fills steps.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.Md5Utils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.TreeMap;

/**
 * A screen made of steps shown one at a time (steps[i] is the view of step i, triggerBtn[i] the
 * button that ends it). The first step verifies a phone number with an SMS code; what the last
 * step does is up to the subclass (reset password here; register in VipRegisterActivity).
 *
 * The verified phone and code are kept in verifiedPhone / verifiedCode once step 0 succeeds.
 * Reset ends with setResult(10, intent carrying "password" and "PHONE_NUM").
 */
public class VipStepsActivity extends FrameActivity {
    /**
     * Result code of a successful reset.
     */
    public static final int RESULT_PASSWORD_RESET = 10;
    /**
     * Bundle keys written by onSaveInstanceState and read by restoreCurrentUser.
     */
    private static final String KEY_STEP = "steps_current";
    private static final String KEY_PHONE = "steps_phone";
    private static final String KEY_CODE = "steps_code";

    String from;
    String login_text;
    /**
     * Passed to the server as the SMS type by SendTask.
     */
    int bindType;
    ZhiyueApplication instance;
    ActionMessageHelper actionMessageController;
    /** Phone number → the send result the server gave for it. */
    TreeMap<String, VoSendSmsResult> accounts;
    String urlPrefix;
    int[] steps;
    int[] triggerBtn;
    /**
     * -1 before the first turn; turnNextStep keeps it within 0 to steps.length - 1 after that.
     */
    int currentStep = -1;
    int headerText;
    boolean retried;
    String verifiedPhone;
    String verifiedCode;
    /**
     * Seconds left in the resend countdown; 0 or less shows the send control.
     */
    int waitSeconds;

    /**
     * Built once per activity; a subclass attaches them to its own buttons.
     */
    final View.OnClickListener verifyBtnClickedListener = new VerifyClick();
    final View.OnClickListener verifySendClickedListener = new SendClick();
    final View.OnClickListener finishButtonListener = new FinishClick();

    ZhiyueApplication app() {
        // Filled lazily, or ahead of time by a subclass that assigns instance itself.
        if (instance == null) {
            instance = (ZhiyueApplication) getApplication();
        }
        return instance;
    }

    /** Shows the next step (or the previous one when back is true); finishes before the first. */
    void turnNextStep(boolean back) {
        int next = back ? currentStep - 1 : currentStep + 1;
        // Nothing happens until a subclass sets steps, not even closing on back.
        if (steps == null) {
            return;
        }
        // Going back from step 0 gives -1 and closes the screen. With two steps, back from 1 shows
        // 0, and back again finishes.
        if (next < 0) {
            finish();
            return;
        }
        // Forward from the last step is ignored, so the last step stays visible.
        if (next >= steps.length) {
            return;
        }
        currentStep = next;
        for (int i = 0; i < steps.length; i++) {
            View v = findViewById(steps[i]);
            // A step id missing from the layout is skipped.
            if (v != null) {
                v.setVisibility(i == currentStep ? View.VISIBLE : View.GONE);
            }
        }
    }

    void initManager() {
        if (accounts == null) {
            accounts = new TreeMap<>();
        }
        // Zero shows the send control and hides the countdown without scheduling a tick.
        updateWaitSeconds(0);
    }

    void setHeaderTitle(int titleId, int rightIconId) {
        TextView title = (TextView) findViewById(R.id.header_title);
        // A titleId of 0 leaves the current title.
        if (title != null && titleId != 0) {
            title.setText(titleId);
        }
    }

    void registerInitButtonClickedAction() {
        View left = findViewById(R.id.btn_header_left);
        if (left != null) {
            left.setOnClickListener(new BackClick());
        }
    }

    void afterInitWhenCreate() {
    }

    void registerVerifyBtnClickedListener() {
        View unsend = findViewById(R.id.lay_verify_unsend);
        if (unsend != null) {
            unsend.setOnClickListener(new UnsendClick());
        }
    }

    void restoreCurrentUser(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        verifiedPhone = savedInstanceState.getString(KEY_PHONE);
        verifiedCode = savedInstanceState.getString(KEY_CODE);
        int step = savedInstanceState.getInt(KEY_STEP, 0);
        // A step is restored only with a verified phone and a saved step past 0. A saved step of 1
        // sets currentStep to 0, and the forward turn shows step 1.
        if (StringUtils.isNotBlank(verifiedPhone) && step > 0) {
            currentStep = step - 1;
            turnNextStep(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentStep is saved as it is; restoreCurrentUser ignores 0 and -1.
        outState.putInt(KEY_STEP, currentStep);
        outState.putString(KEY_PHONE, verifiedPhone);
        outState.putString(KEY_CODE, verifiedCode);
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        // The header back button and the system back key both go one step back, closing the screen
        // only from step 0.
        turnNextStep(true);
    }

    @Override
    public void onBackPressed() {
        turnNextStep(true);
    }

    String inputText(int id) {
        View v = findViewById(id);
        // Missing views and non-text views give an empty string.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    String inputPhone() {
        return KeyboardUtils2.normalizePhone(inputText(R.id.phone_num_new));
    }

    static boolean checkVerifyCode(String code, String message, String signature) {
        // The MD5 of the code followed by the stored message must equal the server's signature,
        // ignoring letter case; a blank signature always fails this check.
        return StringUtils.isNotBlank(signature)
                && Md5Utils.getMD5(code + message).equalsIgnoreCase(signature);
    }

    final void updateWaitSeconds(int seconds) {
        waitSeconds = seconds;
        View send = findViewById(R.id.lay_verify_send);
        View wait = findViewById(R.id.lay_verify_wait);
        if (send == null || wait == null) {
            return;
        }
        // At 0 or below the countdown ends: send is shown again and no further tick is posted.
        if (waitSeconds <= 0) {
            send.setVisibility(View.VISIBLE);
            wait.setVisibility(View.GONE);
        } else {
            // Send is hidden while waiting, so a second send cannot start while a countdown runs.
            send.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_verify_wait)).setText(String.format(
                    getString(R.string.verify_code_waiting_second), "" + waitSeconds));
            wait.setVisibility(View.VISIBLE);
            // The Handler posts on the calling thread's looper. Each tick posts the next one a
            // second later through WaitTick, so 60 counts down to 0 in about 60 seconds.
            new Handler().postDelayed(new WaitTick(), 1000);
        }
    }

    /** Called when step 0 has verified the phone: moves to the next step. */
    void onPhoneVerified(String phone, String code) {
        verifiedPhone = phone;
        verifiedCode = code;
        // Stored before turning, so later steps and onSaveInstanceState see the verified pair.
        turnNextStep(false);
    }

    /** The last step's action. Resets the password of the verified phone. */
    void onFinishStep() {
        final String password = inputText(R.id.input_new_password);
        // Length 6 to 16 inclusive: 5 characters fail and 16 pass.
        if (password.length() < 6 || password.length() > 16) {
            noticeRes(R.string.error_password_length);
            return;
        }
        // A layout without a confirm field skips this check, since inputText would return "" and
        // never match.
        if (!password.equals(inputText(R.id.input_new_password_confirm))
                && findViewById(R.id.input_new_password_confirm) != null) {
            notice("两次输入的密码不一致");
            return;
        }
        // Disabled until ResetResult enables it again, so the reset is not sent twice.
        findViewById(R.id.btn_finish).setClickable(false);
        new ResetTask(password, verifiedPhone, verifiedCode).setCallback(new ResetResult(password)).execute();
    }

    class SendClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String phone = inputPhone();
            // A phone that fails the format check sends nothing.
            if (!StringUtils.isPhoneNumber(phone)) {
                noticeRes(R.string.error_mobile_num_format);
                return;
            }
            // The send control stays disabled until SendResult answers.
            v.setClickable(false);
            new SendTask(bindType, phone).setCallback(new SendResult(v, phone)).execute();
        }
    }

    class UnsendClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Shows the format error on every click.
            noticeRes(R.string.error_mobile_num_format);
        }
    }

    class SendTask extends AsyncQueryTask<VoSendSmsResult> {
        final int type;
        final String phone;

        SendTask(int type, String phone) {
            this.type = type;
            this.phone = phone;
        }

        @Override
        protected void query(AsyncQueryTask<VoSendSmsResult>.ResultHolder result) throws Exception {
            result.result = app().getModel().memberSendSms(type, phone, "", "");
        }
    }

    class SendResult implements AsyncQueryTask.ActionCallback<VoSendSmsResult> {
        final View button;
        final String phone;

        SendResult(View button, String phone) {
            this.button = button;
            this.phone = phone;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, VoSendSmsResult res, int count) {
            // Enabled again on both success and failure.
            button.setClickable(true);
            if (e == null && res != null && res.getResult() == 0) {
                // Replaces any earlier answer for the same number, so the newest code's message
                // and signature are the ones checked.
                accounts.put(phone, res);
                View code = findViewById(R.id.input_verify_code);
                if (code != null) {
                    code.requestFocus();
                }
                // Starts the 60-second wait before another send.
                updateWaitSeconds(60);
            } else {
                notice(res != null && StringUtils.isNotBlank(res.getMessage())
                        ? res.getMessage() : getString(R.string.error_unknown));
            }
        }
    }

    class VerifyClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String phone = inputPhone();
            String code = inputText(R.id.input_verify_code).trim();
            if (!StringUtils.isPhoneNumber(phone)) {
                noticeRes(R.string.error_mobile_num_format);
                return;
            }
            if (StringUtils.isBlank(code)) {
                notice("请输入验证码");
                return;
            }
            // Answers are looked up by the exact phone now in the field, so changing the number
            // after sending asks for a new code.
            VoSendSmsResult sent = accounts == null ? null : accounts.get(phone);
            if (sent == null) {
                notice("请先获取验证码");
                return;
            }
            if (checkVerifyCode(code, sent.getMessage(), sent.getVerify())) {
                onPhoneVerified(phone, code);
            } else if (StringUtils.isBlank(sent.getVerify())) {
                // The server did not give a signature to check against: the code goes with the
                // last step's request and the server checks it there.
                onPhoneVerified(phone, code);
            } else {
                // A signature was given and did not match, so the screen stays on this step.
                noticeRes(R.string.error_check_verify_code);
            }
        }
    }

    class FinishClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onFinishStep();
        }
    }

    class BackClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            turnNextStep(true);
        }
    }

    class WaitTick implements Runnable {
        @Override
        public void run() {
            // No more ticks once the activity is finishing.
            if (!isFinishing()) {
                updateWaitSeconds(waitSeconds - 1);
            }
        }
    }

    class ResetTask extends AsyncQueryTask<ActionMessage> {
        final String password;
        final String phone;
        final String code;

        ResetTask(String password, String phone, String code) {
            this.password = password;
            this.phone = phone;
            this.code = code;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.ResultHolder result) throws Exception {
            result.result = app().getModel().memberSetPwd(password, phone, code);
        }
    }

    class ResetResult implements AsyncQueryTask.ActionCallback<ActionMessage> {
        final String password;

        ResetResult(String password) {
            this.password = password;
        }

        @Override
        public void onBegin() {
            // Progress shows while the reset runs.
            View p = findViewById(R.id.header_progress);
            if (p != null) {
                p.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void handle(Exception e, ActionMessage result, int count) {
            View p = findViewById(R.id.header_progress);
            if (p != null) {
                p.setVisibility(View.GONE);
            }
            // Enabled again on every outcome so the user can retry.
            findViewById(R.id.btn_finish).setClickable(true);
            if (e == null && result != null && result.getCode() == 0) {
                Intent data = new Intent();
                data.putExtra("password", password);
                // verifiedPhone is read when the answer arrives, together with the password typed
                // when the reset started.
                data.putExtra("PHONE_NUM", verifiedPhone);
                setResult(RESULT_PASSWORD_RESET, data);
                finish();
            } else {
                // On failure the step stays, showing the server's message when non-blank, else the
                // unknown-error text.
                notice(result != null && StringUtils.isNotBlank(result.getMessage())
                        ? result.getMessage() : getString(R.string.error_unknown));
            }
        }
    }
}
