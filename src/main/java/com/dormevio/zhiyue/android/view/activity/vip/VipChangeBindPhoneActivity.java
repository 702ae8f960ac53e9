/*
 * Moves the account to a new phone number. The phone field's hint shows the current number, and a
 * click on the send area checks the new number and asks for a CHANGEBIND SMS code. A good reply
 * starts a 60-second countdown that hides the send area. Submitting the code and number is left to
 * BindPhoneSubmitListener, and the text watchers are separate classes. The countdown chains
 * one-second WaitTick posts through updateWaitSeconds, each with one second less.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Moves the account to another phone: the user enters the new phone, gets a code and submits
 * (BindPhoneSubmitListener). PHONE is the current number, shown in the hint.
 */
public class VipChangeBindPhoneActivity extends FrameActivity {

    ZhiyueApplication app;
    ActionMessageHelper phoneBinder;
    String oldPhone;
    int waitSeconds;

    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, VipChangeBindPhoneActivity.class);
        intent.putExtra("PHONE", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_sns_login_bind_phone_verify);
        app = (ZhiyueApplication) getApplication();
        phoneBinder = new ActionMessageHelper(app.getModel());
        // May be null when the screen is started without the extra; the hint is then left as the
        // layout defines it.
        oldPhone = getIntent().getStringExtra("PHONE");

        ((TextView) findViewById(R.id.header_title)).setText("更换手机号");
        findViewById(R.id.lay_verify_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_conflicted).setVisibility(View.GONE);
        findViewById(R.id.bind_phone_agree).setVisibility(View.GONE);
        // Only a non-blank current number changes the hint.
        if (StringUtils.isNotBlank(oldPhone)) {
            ((EditText) findViewById(R.id.phone_num_new)).setHint("当前手机号：" + oldPhone);
        }
        ((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new PhoneNumTextWatcher2(this));
        ((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new VerifyCodeTextWatcher2(this));
        findViewById(R.id.lay_verify_send).setOnClickListener(new SendCodeClick());
        findViewById(R.id.btn_phone_verify).setOnClickListener(new BindPhoneSubmitListener(this));
        // Starts with the send area visible and no tick posted.
        updateWaitSeconds(0);
    }


    final void updateWaitSeconds(int seconds) {
        waitSeconds = seconds;
        // A value of zero or below ends the wait and shows the send area again.
        if (waitSeconds <= 0) {
            findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_verify_wait)).setText(String.format(
                    getString(R.string.verify_code_waiting_second), "" + waitSeconds));
            findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);
            // Posts one tick per second, so 60 becomes 59, 58 and so on; the chain stops at 0
            // because no tick is posted then.
            new Handler().postDelayed(new WaitTick(), 1000);
        }
    }

    class SendCodeClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Normalizes the input first; an invalid mobile number gets a toast and no request is
            // sent.
            String phone = KeyboardUtils2.normalizePhone(((EditText) findViewById(R.id.phone_num_new))
                    .getText().toString());
            if (!StringUtils.isMobileNumber(phone)) {
                showToastRes(R.string.error_mobile_num_format);
                return;
            }
            // Stays disabled until SendResult.handle runs, which enables it again whatever the
            // outcome, so a second request cannot start while one is pending.
            findViewById(R.id.lay_verify_send).setClickable(false);
            phoneBinder.sendSms(AccountActionType.CHANGEBIND.ordinal(), phone, "1", "", new SendResult());
        }
    }

    class SendResult implements AsyncQueryTask.Callback {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int taskId) {
            findViewById(R.id.lay_verify_send).setClickable(true);
            VoSendSmsResult res = (VoSendSmsResult) result;
            // A reply counts as sent when there is no exception and its result is 0 or 79; unlike
            // the bind screen, this screen does not keep the reply.
            if (e == null && res != null && (res.getResult() == 0 || res.getResult() == 79)) {
                findViewById(R.id.input_verify_code).requestFocus();
                updateWaitSeconds(60);
            } else {
                // Shows the server message, or a generic error when the reply is null or its
                // message is blank.
                showToast(res != null && StringUtils.isNotBlank(res.getMessage())
                        ? res.getMessage() : getString(R.string.error_unknown));
            }
        }
    }

    class WaitTick implements Runnable {
        @Override
        public void run() {
            // Makes no further update once the screen is finishing, which also ends the countdown
            // chain.
            if (!isFinishing()) {
                updateWaitSeconds(waitSeconds - 1);
            }
        }
    }
}
