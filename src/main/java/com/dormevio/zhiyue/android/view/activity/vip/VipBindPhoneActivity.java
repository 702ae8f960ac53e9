/*
 * Binds a phone number to the account in two steps. A click on the send area checks the number and
 * asks for an SMS code, and a good reply starts a 60-second countdown that hides the send area
 * until it ends. The submit button and the text watchers live in their own classes; bindPhone
 * sends whatever PHONE_NUM and VERIFY_CODE are in bindParams, and BindPhoneResultHandler handles
 * the answer. The countdown is a chain of one-second WaitTick posts, each calling
 * updateWaitSeconds with one second less. finish reports RESULT_CANCELED unless
 * setBindChanged(true) was called first.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone to the signed-in account: the user enters a phone, gets a code, and submits both.
 * On success the result is RESULT_OK with PHONE_NUM and VERIFY_CODE, and the user's phone is set.
 * TITLE names the header, TYPE the purpose ("bind" or "account").
 */
public class VipBindPhoneActivity extends FrameActivity {

    static final String EXTRA_TITLE = "TITLE";
    static final String EXTRA_TYPE = "TYPE";

    ZhiyueApplication zhiyueApp;
    ActionMessageHelper verifyHelper;

    /** PHONE_NUM and VERIFY_CODE of the bind under way. */
    final Map<String, String> bindParams = new HashMap<String, String>();
    /** Codes sent in this session, by phone, so a code can be checked without the server. */
    final Map<String, VoSendSmsResult> sentSmsResults = new HashMap<String, VoSendSmsResult>();

    final int[] buttonIds = {R.id.btn_phone_verify};
    int buttonIndex = 0;

    String lastVerifyCode;
    String bindSource;
    String bindType;
    private boolean bindChanged = false;
    int waitSeconds;

    /**
     * Starts the screen so the caller gets the result in onActivityResult under requestCode;
     * launch, launchForResult and startForResult all come down to this.
     */
    public static void start(Activity activity, int requestCode, String title, String type) {
        activity.startActivityForResult(buildIntent(activity, title, type), requestCode);
    }

    /**
     * Starts the screen without a request code, so no result comes back to the caller.
     */
    public static void start(Activity activity, String title, String type) {
        activity.startActivity(buildIntent(activity, title, type));
    }

    public static void launch(Activity activity, int requestCode, String title, String type) {
        start(activity, requestCode, title, type);
    }

    public static void launchForResult(Activity activity, int requestCode, String title, String type) {
        start(activity, requestCode, title, type);
    }

    public static void startForResult(Activity activity, int requestCode, String title, String type) {
        start(activity, requestCode, title, type);
    }

    private static Intent buildIntent(Activity activity, String title, String type) {
        Intent intent = new Intent(activity, VipBindPhoneActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_sns_login_bind_phone_verify);
        zhiyueApp = (ZhiyueApplication) getApplication();
        verifyHelper = new ActionMessageHelper(zhiyueApp.getModel());
        bindType = getIntent().getStringExtra(EXTRA_TYPE);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.header_title)).setText(
                StringUtils.isNotBlank(title) ? title : getString(R.string.vip_bind_phone_num));
        findViewById(R.id.lay_verify_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_conflicted).setVisibility(View.GONE);
        findViewById(R.id.bind_phone_agree).setVisibility(View.GONE);

        EditText phoneInput = (EditText) findViewById(R.id.phone_num_new);
        phoneInput.addTextChangedListener(new VipBindPhoneWatcher(this));
        ((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new PhoneInputWatcher(this));
        findViewById(R.id.lay_verify_send).setOnClickListener(new SendCodeClick());
        findViewById(R.id.btn_phone_verify).setOnClickListener(new SubmitVerifyClickListener(this));
        // Starts with no countdown, so the send area is shown and nothing is posted to the
        // handler.
        updateWaitSeconds(0);
        KeyboardUtils2.showKeyboard(phoneInput);
    }


    /** The code is right when the MD5 of the code followed by message equals verify. */
    final boolean checkVerifyCode(String verifyCode, String message, String verify) {
        // The code comes first and the message second, so code 1234 with message "x" hashes
        // "1234x"; the hex digest is compared without regard to letter case.
        return Md5Utils.getMD5(verifyCode + message).equalsIgnoreCase(verify);
    }

    final void bindPhone() {
        // Keeps the code being submitted in lastVerifyCode. bindParams must already hold both
        // keys, since a missing key makes get return null and that null is passed on.
        lastVerifyCode = bindParams.get("VERIFY_CODE");
        verifyHelper.bindPhone(bindParams.get("PHONE_NUM"), lastVerifyCode,
                zhiyueApp.isCacheEnabled(), zhiyueApp.isOfflineMode(), new BindPhoneResultHandler(this));
    }

    final void afterBindSuccess() {
        showToastRes(R.string.bind_success);
    }

    final void setBindChanged(boolean changed) {
        this.bindChanged = changed;
    }

    final void exitBind() {
        // Hides the keyboard opened on the phone field before closing.
        KeyboardUtils2.hideKeyboard(findViewById(R.id.phone_num_new), getActivity(), true);
        finish();
    }

    @Override
    public void finish() {
        // Only an unchanged bind forces RESULT_CANCELED; once setBindChanged(true) has run,
        // whatever result was set elsewhere stands.
        if (!bindChanged) {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    final void sendCode(String phone) {
        ZhiyueModel model = zhiyueApp.getModel();
        // A signed-in, non-anonymous user asks for a BIND code; with no model, no user or an
        // anonymous user it asks for a LOGIN code instead.
        int type = model != null && model.getUser() != null && !model.getUser().isAnonymous()
                ? AccountActionType.BIND.ordinal() : AccountActionType.LOGIN.ordinal();
        // Blocks repeat taps while the request runs; SendResult.handle makes it clickable again
        // after both success and failure.
        findViewById(R.id.lay_verify_send).setClickable(false);
        verifyHelper.sendSms(type, phone, "1", "", new SendResult(phone));
    }

    final void updateWaitSeconds(int seconds) {
        waitSeconds = seconds;
        // A value of zero or below ends the countdown and brings the send area back.
        if (waitSeconds <= 0) {
            findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_verify_wait)).setText(String.format(
                    getString(R.string.verify_code_waiting_second), "" + waitSeconds));
            findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);
            // Each positive value schedules one WaitTick a second later, which calls back with one
            // less. 60 shows "60", then 59, and so on down to 0, where no further tick is posted,
            // so a full countdown takes about 60 seconds.
            new Handler().postDelayed(new WaitTick(), 1000);
        }
    }

    class SendCodeClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Normalizes the typed number before checking it; a number that fails
            // StringUtils.isValidPhoneNum stops here with a toast and sends nothing.
            String phone = KeyboardUtils2.normalizePhoneNum(((EditText) findViewById(R.id.phone_num_new))
                    .getText().toString());
            if (!StringUtils.isValidPhoneNum(phone)) {
                showToastRes(R.string.error_mobile_num_format);
                return;
            }
            sendCode(phone);
        }
    }

    class SendResult implements AsyncQueryTask.Callback {
        /**
         * The number the code was requested for, used as the key when the reply is stored.
         */
        final String phone;

        SendResult(String phone) {
            this.phone = phone;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int taskId) {
            findViewById(R.id.lay_verify_send).setClickable(true);
            VoSendSmsResult res = (VoSendSmsResult) result;
            // A result of 0 or 79 counts as sent. Any other result, a null reply or an exception
            // shows the server message, or a generic error if that message is blank.
            if (e == null && res != null && (res.getResult() == 0 || res.getResult() == 79)) {
                // Stores the reply per phone, so a later request for the same number replaces the
                // earlier one.
                sentSmsResults.put(phone, res);
                findViewById(R.id.input_verify_code).requestFocus();
                // Moves focus to the code field and starts the 60-second wait before another code
                // can be requested.
                updateWaitSeconds(60);
            } else {
                showToast(res != null && StringUtils.isNotBlank(res.getMessage())
                        ? res.getMessage() : getString(R.string.error_unknown));
            }
        }
    }

    class WaitTick implements Runnable {
        @Override
        public void run() {
            // Stops the chain once the screen is finishing, so no view updates run on a closing
            // activity.
            if (!isFinishing()) {
                updateWaitSeconds(waitSeconds - 1);
            }
        }
    }
}
