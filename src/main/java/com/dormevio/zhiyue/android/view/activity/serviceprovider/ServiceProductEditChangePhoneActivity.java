/*
 * Lets the user keep the product's current contact phone or enter a new one, confirmed by an SMS
 * code, and edit the contact name. onCreate fills the current phone and the name from the intent
 * extras. It also wires the two mode checkboxes and the send-code, submit and bind buttons to
 * listener classes built with this activity. The send-code countdown runs on the activity's
 * Handler: startCountdown posts the first tick at once and scheduleCountdown posts each later tick
 * one second on. resetSendCodeState and onDestroy clear all pending ticks.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The contact of a service product: keep the current phone, or give a new one that is checked by
 * a code sent to it. The phone and name chosen go back to the caller.
 */
public class ServiceProductEditChangePhoneActivity extends FrameActivity {

    /**
     * Extra keys shared by startForResult and onCreate.
     */
    static final String EXTRA_PHONE = "phone";
    static final String EXTRA_NAME = "name";

    CheckBox modeOnCheckBox;
    CheckBox modeOffCheckBox;
    View phoneView;
    View codeView;
    TextView sendCodeButton;
    View verifyPanel;
    TextView currentPhoneView;
    EditText nameInput;
    /**
     * Seconds left before the send button may send again; set by startCountdown and zeroed by
     * resetSendCodeState.
     */
    int countdownSeconds;
    final Map<String, VoSendSmsResult> sendSmsResults = new HashMap<String, VoSendSmsResult>();
    /**
     * One handler holds every pending countdown tick, so removing its callbacks stops the
     * countdown wherever it is.
     */
    final Handler handler = new Handler();

    public static void startForResult(Activity activity, String phone, String name, int requestCode) {
        Intent intent = new Intent(activity, ServiceProductEditChangePhoneActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_product_edit_change_phone);
        modeOnCheckBox = (CheckBox) findViewById(R.id.check_phone_new);
        modeOffCheckBox = (CheckBox) findViewById(R.id.check_phone_current);
        phoneView = findViewById(R.id.edit_phone_num);
        codeView = findViewById(R.id.edit_verify_code_info);
        sendCodeButton = (TextView) findViewById(R.id.btn_send_verify_code);
        verifyPanel = findViewById(R.id.lay_verify_panel);
        currentPhoneView = (TextView) findViewById(R.id.text_current_phone);
        nameInput = (EditText) findViewById(R.id.edit_contact_name);
        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        currentPhoneView.setText(phone);
        nameInput.setText(getIntent().getStringExtra(EXTRA_NAME));
        // The listeners are attached before the setChecked calls below, so any state those calls
        // change reaches them as a tap would.
        modeOnCheckBox.setOnCheckedChangeListener(new ChangePhoneModeOnListener(this));
        modeOffCheckBox.setOnCheckedChangeListener(new ChangePhoneModeOffListener(this));
        sendCodeButton.setOnClickListener(new ChangePhoneSendCodeListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new ChangePhoneSubmitListener(this));
        findViewById(R.id.btn_bind_phone).setOnClickListener(new ChangePhoneBindClickListener(this));
        // isNotBlank and isBlank are opposites, so exactly one mode starts checked: a current
        // phone keeps it, while a blank or missing one starts in new-phone mode.
        modeOffCheckBox.setChecked(StringUtils.isNotBlank(phone));
        modeOnCheckBox.setChecked(StringUtils.isBlank(phone));
    }

    /** A new phone must differ from the current one. */
    boolean validatePhone(String phone) {
        // Compared with the phone shown on screen, so entering the current number unchanged shows
        // a toast and fails.
        if (StringUtils.equals(phone, currentPhoneView.getText().toString())) {
            ToastUtils.showToast(getActivity(), R.string.error_mobile_num_same);
            return false;
        }
        return true;
    }

    /** A code has gone out: the send button counts down before it can send again. */
    void startCountdown(int seconds) {
        countdownSeconds = seconds;
        sendCodeButton.setBackgroundResource(R.drawable.selector_grey_to_blue_rectangle);
        // post runs the first tick without delay; scheduleCountdown is for the ticks after it.
        handler.post(new SendCodeCountdownTask(this));
    }

    void scheduleCountdown() {
        handler.postDelayed(new SendCodeCountdownTask(this), 1000);
    }

    /** The send failed: the button can send at once. */
    void resetSendCodeState() {
        // All callbacks are removed first, so no pending tick overwrites the label restored below.
        handler.removeCallbacksAndMessages(null);
        countdownSeconds = 0;
        sendCodeButton.setText(R.string.pay_registe_send_verify_code);
        sendCodeButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Clears pending ticks so that none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
