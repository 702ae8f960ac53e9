/*
 * Binds a phone number to the signed-in account through a code sent by SMS or by voice call. Two
 * panels share the layout: the phone form (lay_verify_phone), where the number and code are
 * entered, and a conflict panel (lay_conflicted), which handleOtherUser shows when the number
 * already belongs to another user. Sending a code goes through a confirm dialog from
 * showSmsConfirm into sendSmsCode, and updateCountdown switches between the send button and a
 * waiting label. sentPhone, sendSmsResult and the typed number are saved and restored across
 * recreation. Back and the header's left button both go through goBack.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.Md5Utils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.slidingmenu.lib.SlidingMenu;

@NBSInstrumented
public class VipSnsLoginBindPhoneVerifyActivity extends FrameActivity {

    /**
     * These three keys are used only to save and restore instance state, in onSaveInstanceState
     * and onCreate.
     */
    private static final String EXTRA_CURRENT_PHONE = "CURRENT_PHONE_NUM";

    private static final String EXTRA_INPUT_PHONE_NUM = "INPUT_PHONE_NUM";

    private static final String EXTRA_CURRENT_SMS_RESULT = "CURRENT_SMS_RESULT";

    /**
     * Seconds still to wait before another code can be requested; zero or below means sending is
     * allowed.
     */
    int countdown;

    ZhiyueApplication app;

    String serverHost;

    /**
     * Restored from saved state and saved again; handleOtherUser puts it at the start of the
     * conflict message.
     */
    String sentPhone;

    String targetId;

    VoSendSmsResult sendSmsResult;

    /**
     * Holds at most one confirm dialog; showSmsConfirm dismisses the old one before building a new
     * one.
     */
    AlertDialog smsDialog;

    String qqKey;

    int sendCount = 0;

    /**
     * Only the target id is passed. A child screen that ends with RESULT_OK under request code 100
     * closes this one with the same result.
     */
    public static void start(Activity activity, String targetId, final int code) {
        Intent intent = new Intent(activity, VipSnsLoginBindPhoneVerifyActivity.class);
        intent.putExtra("TARGET_ID", targetId);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vip_sns_login_bind_phone_verify);

        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        app = (ZhiyueApplication) getApplication();

        // Runs asynchronously against the remote source rather than the cache. The outcome goes to
        // VendorSelectCallback.
        new LoginChecker(app.getModel(), CacheStrategy.REMOTE, app.getLatitude(),
                app.getLongitude()).setCallback(new VendorSelectCallback(this)).execute();

        // An empty value hides the "call for verify code" hint in setupCallHint.
        serverHost = app.getServicePhone();
        targetId = getIntent().getStringExtra("TARGET_ID");

        // A fresh start shows an empty phone field; after recreation the field gets the restored,
        // normalized number.
        String phoneNum = "";
        if (savedInstanceState != null) {
            sentPhone = savedInstanceState.getString(EXTRA_CURRENT_PHONE);
            phoneNum = savedInstanceState.getString(EXTRA_INPUT_PHONE_NUM);

            // The JSON is saved only when sendSmsResult was set. A missing or unparsable value is
            // swallowed, and sendSmsResult stays null.
            String json = savedInstanceState.getString(EXTRA_CURRENT_SMS_RESULT);
            try {
                sendSmsResult = JsonParser.parse(json, VoSendSmsResult.class);
            } catch (Exception ignored) {
            }
        }

        // new Handler() here uses the main thread's Looper, so DelayedSetupRunnable runs on the UI
        // thread half a second after creation.
        new Handler().postDelayed(new DelayedSetupRunnable(this), 500);
        KeyboardUtils2.initPhoneInput((EditText) findViewById(R.id.phone_num_new));
        setupTextWatchers();

        // Called only with true in this class, so the agreement row always gets its click listener
        // here.
        setupAgreement(true);

        setupCallHint();

        // qqKey is read from the app each time the screen is created and decides which label the
        // two send texts show.
        qqKey = ZhiyueApplication.getInstance().getVerifyCodeType();
        TextView getForm = (TextView) findViewById(R.id.text_verify_send);
        TextView getVoiceForm = (TextView) findViewById(R.id.text_verify_unsend);
        // "1" means the verify code is delivered by voice call
        if ("1".equalsIgnoreCase(qqKey)) {
            getForm.setText(R.string.btn_send_verify_voice_code);
            getVoiceForm.setText(R.string.btn_send_verify_voice_code);
        }

        // Runs last, after the listeners and labels are set up, and resets the header, buttons,
        // panels, code field and countdown to the phone-form state.
        showPhoneForm(phoneNum);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupCallHint() {
        TextView textVrpvCallForVerifycode = (TextView) findViewById(R.id.tv_vrpv_call_for_verifycode);
        if (StringUtils.isNotEmpty(serverHost)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.vip_registe_unreceive_verifycode));
            ForegroundColorSpan fcs = new ForegroundColorSpan(this.getActivity().getResources().getColor(R.color.iOS7_d__district));
            // Colors characters 9 to 12 of the resource string; the string must have at least 13
            // characters or setSpan throws.
            ssb.setSpan(fcs, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textVrpvCallForVerifycode.setText(ssb);
            textVrpvCallForVerifycode.setVisibility(View.VISIBLE);

            textVrpvCallForVerifycode.setOnClickListener(
                    new VerifyCodeHelpClickListener(this));
        } else {
            textVrpvCallForVerifycode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK passes success on and finishes; other results leave
        // the form as it is.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // sentPhone may still be null here; Bundle.putString stores null and getString returns it
        // on restore.
        outState.putString(EXTRA_CURRENT_PHONE, sentPhone);

        String phone = ((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new))
                .getText()
                .toString();
        // The typed number is stored normalized, the same form that showSmsConfirm shows in its
        // dialog.
        phone = KeyboardUtils2.normalizePhone(phone);
        outState.putString(EXTRA_INPUT_PHONE_NUM, phone);
        // Without a result nothing is written under EXTRA_CURRENT_SMS_RESULT, and a serializing
        // failure is swallowed, so the restore path then finds nothing to parse.
        if (sendSmsResult != null) {
            try {
                String json = JsonSerializer.serialize(sendSmsResult);
                outState.putString(EXTRA_CURRENT_SMS_RESULT, json);
            } catch (Exception e) {
            }
        }

    }

    private void setupTextWatchers() {
        ((EditText) findViewById(R.id.phone_num_new))
                .addTextChangedListener(new PhoneNumTextWatcher(this));
        ((EditText) findViewById(R.id.input_verify_code))
                .addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    private void setupAgreement(boolean isSmsAgree) {
        if (isSmsAgree) {
            TextView textView = (TextView) findViewById(R.id.text_bind_phone_agree);
            textView.setText("绑定表明您同意我们的");
            findViewById(R.id.bind_phone_agree)
                    .setOnClickListener(new ProtocolClickListener(this));
        } else {
            // With false the whole agreement row is hidden, not only its listener.
            findViewById(R.id.bind_phone_agree).setVisibility(View.GONE);
        }
    }

    final void showSmsConfirm(final String verifyCode) {
        // The dialog is built again on every call with the current phone and verify code.
        if (smsDialog != null) {
            smsDialog.dismiss();
            smsDialog = null;
        }
        // The block above always clears smsDialog, so this branch runs on every call and the
        // dialog always reflects the current input.
        if (smsDialog == null) {
            String phone = ((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new))
                    .getText()
                    .toString();
            phone = KeyboardUtils2.normalizePhone(phone);

            View view = View.inflate(getActivity(), R.layout.dialog_sms_layout, null);
            ((TextView) view.findViewById(R.id.tv_dsl_phone)).setText(phone);
            ((TextView) view.findViewById(R.id.tv_dsl_phone_notice)).setText(ZhiyueApplication.getInstance().getSmsNotice());

            // The confirm listener captures the phone and verify code as they are at build time;
            // later edits to the field do not reach it.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setPositiveButton("确认", new ConfirmSmsClickListener(this, phone, verifyCode))
                    .setNegativeButton("取消", new CancelSmsClickListener(this)).create();
            // Zero spacing lets the custom layout fill the dialog edge to edge.
            dialog.setView(view, 0, 0, 0, 0);

            smsDialog = dialog;
        }
        smsDialog.show();
    }

    /**
     * Also reached from goBack with an empty number, which wipes the typed phone and the code and
     * leaves the conflict panel.
     */
    final void showPhoneForm(String phoneNum) {
        setHeaderTitle(R.string.vip_bind_phone_num);
        ((Button) findViewById(R.id.btn_phone_verify))
                .setText(R.string.vip_sns_bind);
        ((Button) findViewById(R.id.btn_phone_verify_unclickable))
                .setText(R.string.vip_sns_bind);
        findViewById(R.id.lay_verify_send).setOnClickListener(
                new SendVerifyClickListener(this));
        findViewById(R.id.btn_phone_verify).setOnClickListener(
                new BindPhoneVerifyClickListener(this));

        findViewById(R.id.lay_verify_phone).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_conflicted).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.phone_num_new)).setText(phoneNum);
        ((TextView) findViewById(R.id.input_verify_code)).setText("");
        // Zero shows the send button without posting any tick, so an earlier countdown in progress
        // disappears from view.
        updateCountdown(0);
    }

    /**
     * The callback is given the phone so that its handling is tied to the number the code was sent
     * to, not to whatever the field holds later.
     */
    final void sendSmsCode(final String phone, final String verifyCode) {
        ActionMessageHelper helper = new ActionMessageHelper(app.getModel());
        helper.sendVerifyCode(1, phone, "1", verifyCode, new SendVerifyCodeCallback(this,
                phone));
    }

    /**
     * sentPhone must be non-null here. The format string must start with the phone, because the
     * colored span covers its first sentPhone.length() characters.
     */
    final void handleOtherUser(VoUserMe me) {
        setHeaderTitle(R.string.vip_sns_conflicted_title);

        // Chooses the button: the same app id offers phone login through
        // BindPhoneDoneClickListener, and a different one offers binding another phone through
        // OtherPhoneBindClickListener.
        boolean isSameApp = StringUtils.equals(app.getAppId(), me.getAppId());
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(
                getString(R.string.vip_sns_bind_phone_conflicted_same_app),
                sentPhone, app.getAppName()));
        ForegroundColorSpan fcs = new ForegroundColorSpan(
                getResources().getColor(R.color.iOS7_f0__district));
        ssb.setSpan(fcs, 0, sentPhone.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_vslbpv_regested_tip)).setText(ssb);
        if (isSameApp) {
            ((Button) findViewById(R.id.btn_phone_conflicted))
                    .setText(R.string.vip_sns_conflicted_phone_login);
            ((Button) findViewById(R.id.btn_phone_conflicted))
                    .setOnClickListener(new BindPhoneDoneClickListener(this));
        } else {
            ((Button) findViewById(R.id.btn_phone_conflicted))
                    .setText(R.string.vip_sns_conflicted_other_phone_bind_btn);
            ((Button) findViewById(R.id.btn_phone_conflicted))
                    .setOnClickListener(new OtherPhoneBindClickListener(this));
        }
        // Avatar and name come from the conflicting user, so the user can see which account owns
        // the number.
        ImageLoader.getInstance().displayImage(me.getAvatar(),
                ((ImageView) findViewById(R.id.img_user_avatar)));
        ((TextView) findViewById(R.id.text_user_name)).setText(me.getName());
        // Swapping the panels makes goBack take its second branch and return to an empty phone
        // form instead of asking to cancel.
        findViewById(R.id.lay_conflicted).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_verify_phone).setVisibility(View.GONE);

    }

    /**
     * Example: updateCountdown(60) hides the send layout, shows the waiting label formatted with
     * 60 and posts one CountdownRunnable a second later. Any value of 0 or below shows the send
     * layout and posts nothing.
     */
    protected void updateCountdown(int countdown) {
        this.countdown = countdown;
        if (this.countdown <= 0) {
            findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_verify_wait)).setText(String
                    .format(getString(R.string.verify_code_waiting_second),
                            this.countdown));
            findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);
            scheduleTick();
        }
    }

    /**
     * Each call posts one more runnable. new Handler() binds to the calling thread's Looper, so
     * this must be called on a thread that has one, such as the UI thread.
     */
    public void scheduleTick() {
        new Handler().postDelayed(new CountdownRunnable(this), 1000L);
    }

    /**
     * Changes only the field; the visible layouts stay as they are until updateCountdown runs
     * again.
     */
    protected void resetCountdown() {
        countdown = 0;
    }

    // the signature must equal the MD5 of random followed by imei, case ignored
    protected boolean checkVerifyCode(String random, String imei,
                                     String signature) {
        // A null signature makes equalsIgnoreCase return false, so the check fails rather than
        // throwing.
        String ms = Md5Utils.getMD5(random + imei);
        return ms.equalsIgnoreCase(signature);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Returning true consumes Back, so the activity is not finished by default; goBack decides
        // what happens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void btnActionHeaderLeft(View btn) {
        goBack();
    }

    private void goBack() {
        // Visibility of the phone form tells which panel is showing: on the form the user is asked
        // to confirm leaving, and on the conflict panel they return to the form.
        if (findViewById(R.id.lay_verify_phone).getVisibility() == View.VISIBLE) {
            showCancelConfirm();
        } else {
            showPhoneForm("");
        }
    }

    private void showCancelConfirm() {
        // CancelConfirmCallback gets this activity to handle the user's choice; the false argument
        // and the null last argument are passed to CuttDialog as they stand.
        CuttDialog
                .showSimpleDialog(getActivity(), getLayoutInflater(),
                        getString(R.string.vip_bing_phone_confirm_cancel), "",
                        getString(R.string.btn_ok),
                        getString(R.string.btn_cancel), false,
                        new CancelConfirmCallback(this), null);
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
