/*
 * Drives the phone-and-verification-code login screen inside a given container. It looks up the
 * views, wires them to small listener classes that keep it as owner, and switches between a phone
 * stage and a stage with four one-character code boxes. Sending a code goes through
 * ActionMessageHelper with SendSmsCallback, which on success shows the code stage and starts a
 * countdown that re-posts CountdownTask on a Handler. Login joins the four boxes and calls
 * loginWithCode with LoginResultCallback. The listeners read and write its package-private fields
 * directly, so the phone, the countdown and the view fields are shared state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.KeyboardHelper;
import com.dormevio.zhiyue.android.utils.StatReporter;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.EditTextForVerifyCode;

import java.util.TreeMap;

public class VipCodeLoginController {
    final ViewGroup container;
    final ZhiyueApplication app;
    // 发送记录
    TreeMap<String, SendRecord> sendRecords = new TreeMap<String, SendRecord>();
    // 相关通知接口
    LoginSuccessListener loginListener;
    // 当前发送的手机号
    String phone;
    //倒计时秒数
    int countdownSeconds;
    // UI类
    View progressView;
    TextView phoneHintView;
    TextView codeStatusView;

    /**
     * The four code boxes; submitLogin joins them in order 1 to 4, and firstEmptyCodeInput scans
     * them in the same order.
     */
    EditTextForVerifyCode verifyCodeInput1;
    EditTextForVerifyCode verifyCodeInput2;
    EditTextForVerifyCode verifyCodeInput3;
    EditTextForVerifyCode verifyCodeInput4;

    /**
     * showCodeStage and showPhoneStage each show one of verifyCodeLayout and phoneInputLayout and
     * hide the other.
     */
    View verifyCodeLayout;

    AutoHideSoftInputEditView phoneEdit;
    // 清空手机号输入框
    View phoneClearView;

    View phoneInputLayout;
    View resendLayout;
    View codeContentLayout;
    View phoneContentLayout;

    FrameLayout agreementLayout;
    CheckBox agreementCheckBox;
    Activity activity;

    boolean busy = false;

    /**
     * entry and entryId feed the login-click stat in submitLogin; statEntry and statEntryId go
     * into the call record written by logLoginStat.
     */
    String entry;
    String entryId;
    String statEntry;
    String statEntryId;

    /**
     * init runs at once and looks up views in both the container and the activity, so both layouts
     * must already be inflated when this is constructed.
     */
    public VipCodeLoginController(Activity activity, ViewGroup container, String entry, String entryId) {
        this.activity = activity;
        this.container = container;
        app = ZhiyueApplication.getInstance();
        this.entry = entry;
        this.entryId = entryId;
        init();
    }

    public void setLoginListener(LoginSuccessListener loginListener) {
        this.loginListener = loginListener;
    }

    public void release() {
    }

    private void init() {
        initView();
    }

    private void initView() {
        // The back button opens a confirmation dialog rather than leaving directly.
        View back = container.findViewById(R.id.ib_lvcl_back);
        back.setOnClickListener(new BackClickListener(this));
        container.setOnTouchListener(new KeyboardHideTouchListener2(this));
        TextView appName = (TextView) container.findViewById(R.id.tv_lpil_app_name);
        //头部高度按屏幕宽度比例设置
        int headHeight = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels * 0.32);
        appName.getLayoutParams().height = headHeight;
        appName.setText(ZhiyueApplication.getInstance().getCommunityHost());
        phoneEdit = (AutoHideSoftInputEditView) container.findViewById(R.id.ev_lpil_phone);
        phoneClearView = container.findViewById(R.id.iv_lpil_phone_clear);
        phoneInputLayout = container.findViewById(R.id.ll_avcl_phone_input);
        verifyCodeLayout = container.findViewById(R.id.ll_avcl_verify_code_login);
        codeContentLayout = container.findViewById(R.id.ll_lvcl_code_content);
        phoneContentLayout = container.findViewById(R.id.rl_lpil_phone_content);
        progressView = container.findViewById(R.id.pb_lvcl_header_progress);
        phoneHintView = (TextView) container.findViewById(R.id.tv_lvcl_phone_hint);
        codeStatusView = (TextView) container.findViewById(R.id.tv_lvcl_code_send_status);
        resendLayout = container.findViewById(R.id.ll_sms_resend);
        verifyCodeInput1 = (EditTextForVerifyCode) container.findViewById(R.id.et_lvcl_verify_code_1);
        verifyCodeInput2 = (EditTextForVerifyCode) container.findViewById(R.id.et_lvcl_verify_code_2);
        verifyCodeInput3 = (EditTextForVerifyCode) container.findViewById(R.id.et_lvcl_verify_code_3);
        verifyCodeInput4 = (EditTextForVerifyCode) container.findViewById(R.id.et_lvcl_verify_code_4);
        agreementCheckBox = (CheckBox) container.findViewById(R.id.cb_lpil_select);
        agreementLayout = (FrameLayout) container.findViewById(R.id.fl_lpil_select);
        agreementLayout.setOnClickListener(new CheckToggleListener(this));
        //键盘弹起来然后按钮跟随
        int buttonHeight = (int) (255 * app.getDisplayMetrics().density);
        int margin = (int) (20 * app.getDisplayMetrics().density);
        final int loginBtnInnerHeight = headHeight + buttonHeight;
        final View rootView = activity.getWindow().getDecorView();
        // The listener sits on the decor view, so it runs on every global layout pass of the
        // window, including when the soft keyboard opens or closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, rootView, loginBtnInnerHeight, margin));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        phoneClearView.setOnClickListener(new ClearInputListener(this));
        View loginButton = container.findViewById(R.id.btn_lpil_login_in);
        loginButton.setOnClickListener(new SubmitClickListener(this));
        TextView agreement = (TextView) activity.findViewById(R.id.tv_lpil_agreement);
        // Character offsets into the register_agreement string; each span covers six characters,
        // 27 to 32 and 34 to 39. Editing the string means moving these offsets, and a string
        // shorter than 40 characters makes setSpan throw IndexOutOfBoundsException.
        int indexUse = 27;
        int indexPrivate = 34;
        SpannableStringBuilder textSpanned = new SpannableStringBuilder(activity.getString(R.string.register_agreement));
        textSpanned.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_d__district)), indexUse, indexUse + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(new LoginProtocolSpan(this), indexUse, indexUse + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_d__district)), indexPrivate, indexPrivate + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(new PrivacyPolicySpan(this), indexPrivate, indexPrivate + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(textSpanned);
        // The movement method lets the text view deliver taps to the clickable spans set above.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());

        // A single watcher and a single key listener serve all four boxes; the key listener tells
        // the boxes apart by the view it receives.
        CodeTextWatcher textWatcher = new CodeTextWatcher(this);
        CodeKeyListener keyListener = new CodeKeyListener(this);
        verifyCodeInput1.addTextChangedListener(textWatcher);
        verifyCodeInput2.addTextChangedListener(textWatcher);
        verifyCodeInput3.addTextChangedListener(textWatcher);
        verifyCodeInput4.addTextChangedListener(textWatcher);
        verifyCodeInput1.setOnKeyListener(keyListener);
        verifyCodeInput2.setOnKeyListener(keyListener);
        verifyCodeInput3.setOnKeyListener(keyListener);
        verifyCodeInput4.setOnKeyListener(keyListener);
        // These two buttons are looked up in the activity, not the container.
        activity.findViewById(R.id.btn_lvcl_resend).setOnClickListener(new ResendClickListener(this));
        activity.findViewById(R.id.tv_lvcl_call_in).setOnClickListener(new VoiceCallClickListener(this));
        // The call-out option appears only when the server host is non-empty, and that value
        // becomes the number dialed.
        String serverHost = app.getServerHost();
        if (StringHelper.isNotEmpty(serverHost)) {
            activity.findViewById(R.id.tv_lvcl_or).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.tv_lvcl_call_out).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.tv_lvcl_call_out).setOnClickListener(new CallOutClickListener(this, serverHost));
        } else {
            activity.findViewById(R.id.tv_lvcl_or).setVisibility(View.GONE);
            activity.findViewById(R.id.tv_lvcl_call_out).setVisibility(View.GONE);
        }
        // Starts with empty boxes, and resetCodeFocus then puts focus on box 1.
        clearCodeInputs();
    }

    /**
     * 清除输入框
     */
    final void clearCodeInputs() {
        verifyCodeInput1.setText("");
        verifyCodeInput2.setText("");
        verifyCodeInput3.setText("");
        verifyCodeInput4.setText("");
        resetCodeFocus();
    }

    /**
     * 获取空的验证码输入框
     */
    private EditTextForVerifyCode firstEmptyCodeInput() {
        if (StringHelper.isEmpty(verifyCodeInput1.getText().toString())) {
            return verifyCodeInput1;
        } else if (StringHelper.isEmpty(verifyCodeInput2.getText().toString())) {
            return verifyCodeInput2;
        } else if (StringHelper.isEmpty(verifyCodeInput3.getText().toString())) {
            return verifyCodeInput3;
        } else if (StringHelper.isEmpty(verifyCodeInput4.getText().toString())) {
            return verifyCodeInput4;
        } else {
            return verifyCodeInput1;
        }
    }

    /**
     * Box 1, and any view that is not one of the boxes, maps to box 1. Deleting in an empty box 1
     * therefore just clears box 1 again.
     */
    final EditTextForVerifyCode previousCodeInput(View current) {
        if (current == verifyCodeInput4) {
            return verifyCodeInput3;
        } else if (current == verifyCodeInput3) {
            return verifyCodeInput2;
        } else if (current == verifyCodeInput2) {
            return verifyCodeInput1;
        } else {
            return verifyCodeInput1;
        }
    }

    /**
     * 清空输入框焦点，重新获取
     */
    final void resetCodeFocus() {
        verifyCodeInput1.clearFocus();
        verifyCodeInput2.clearFocus();
        verifyCodeInput3.clearFocus();
        verifyCodeInput4.clearFocus();
        verifyCodeInput1.setActiveInput(false);
        verifyCodeInput2.setActiveInput(false);
        verifyCodeInput3.setActiveInput(false);
        verifyCodeInput4.setActiveInput(false);
        focusCodeInput(firstEmptyCodeInput());
    }

    private void focusCodeInput(EditTextForVerifyCode codeInput) {
        codeInput.setActiveInput(true);
        codeInput.requestFocusFromTouch();
    }

    /**
     * 判断是否发送
     */
    final boolean canSendCode(String phone) {
        if (sendRecords != null && sendRecords.size() > 0) {
            SendRecord sendRecord = sendRecords.get(phone);
            if (sendRecord != null) {
                long now = System.currentTimeMillis();
                if (sendRecord.count == 4) {
                    if (now < sendRecord.lastSendTime + 1 * 60 * 1000) {
                        return false;
                    }
                } else if (sendRecord.count > 4) {
                    if (now < sendRecord.lastSendTime + 2 * 60 * 1000) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 记录发送时间
     */
    final void recordSend(String phone) {
        if (sendRecords != null) {
            SendRecord record = sendRecords.get(phone);
            if (record != null) {
                record.lastSendTime = System.currentTimeMillis();
                record.count++;
            } else {
                record = new SendRecord(System.currentTimeMillis(), 1);
            }
            sendRecords.put(phone, record);
        }
    }

    /**
     * 发送验证码
     * @param method 方式（1:语音）
     */
    final void sendVerifyCode(String phone, String method) {
        new ActionMessageHelper(app.getModel()).sendSms(
                AccountActionType.LOGIN.ordinal(), phone, "", method,
                new SendSmsCallback(this));
    }

    /**
     * 倒计时
     */
    void startCountdown(int count) {
        countdownSeconds = count;
        codeStatusView.setVisibility(View.VISIBLE);
        resendLayout.setVisibility(View.GONE);
        //修改验证码已发送  （8：数字开始的位置）
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(activity.getString(R.string.verify_code_send_status), countdownSeconds + ""));
        // Example: with 60 seconds the span covers characters 8 to 9, that is 8 up to 8 +
        // "60".length() = 10, exclusive.
        ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_d__district)), 8, 8 + (countdownSeconds + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeStatusView.setText(ssb);
        scheduleCountdownTick();
    }

    /**
     * Only the counter is zeroed; the status line and the resend row keep their current
     * visibility.
     */
    void resetCountdown() {
        countdownSeconds = 0;
    }

    public void scheduleCountdownTick() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. Each call posts one CountdownTask one second later.
        new Handler().postDelayed(new CountdownTask(this), 1000);
    }

    /**
     * submitLogin disables the boxes before the login request goes out.
     */
    final void setCodeInputsEnabled(boolean enabled) {
        verifyCodeInput1.setEnabled(enabled);
        verifyCodeInput2.setEnabled(enabled);
        verifyCodeInput3.setEnabled(enabled);
        verifyCodeInput4.setEnabled(enabled);
    }

    /**
     * Returns true only when the request is sent. An incomplete code returns false with no
     * message, an invalid phone or code shows a toast, and a host activity that is not login-ready
     * returns false silently. Example: boxes "1", "2", "", "4" join to "124", length 3, which is
     * rejected quietly.
     */
    final boolean submitLogin() {
        String code = verifyCodeInput1.getText().toString()
                + verifyCodeInput2.getText().toString()
                + verifyCodeInput3.getText().toString()
                + verifyCodeInput4.getText().toString();
        if (StringHelper.isEmpty(code) || code.length() != 4) {
            return false;
        }
        if (!StringHelper.isValidPhone(phone)) {
            ToastHelper.showToast(activity, R.string.error_mobile_num_format);
            return false;
        }
        if (!StringHelper.isValidVerifyCode(code)) {
            ToastHelper.showToast(activity, R.string.error_verify_code_format);
            return false;
        }
        // Only a ZhiyueActivity host is checked; any other activity goes straight on.
        if(activity instanceof ZhiyueActivity){
            boolean loginReady = ((ZhiyueActivity) activity).isLoginReady();
            if(!loginReady){
                return false;
            }
        }
        // The click stat is recorded before the boxes are disabled and the request is sent, so
        // rejected attempts above are never tracked.
        StatReporter.trackLoginClick(TrackingHelper.StatConstants.buildStatParams("", TrackingHelper.StatConstants.TrackingAction.MSGLOGIN, entry, entryId, null, ""));
        setCodeInputsEnabled(false);
        new ActionMessageHelper(app.getModel()).loginWithCode(phone, code, app.isCacheEnabled(),
                app.isOfflineMode(), new LoginResultCallback(this));
        return true;
    }
    /**
     * 切换验证码页面
     */
    final void showCodeStage() {
        phoneInputLayout.setVisibility(View.GONE);
        verifyCodeLayout.setVisibility(View.VISIBLE);
        phoneHintView.setText(String.format(activity.getString(R.string.verify_code_send_to), phone));
        clearCodeInputs();
        KeyboardHelper.setKeyboardShown(verifyCodeInput1, activity, false);
    }

    /**
     * 跳转手机号码输入页面
     */
    public void showPhoneStage() {
        verifyCodeLayout.setVisibility(View.GONE);
        phoneInputLayout.setVisibility(View.VISIBLE);
        int selection = StringHelper.isNotEmpty(phoneEdit.getText().toString()) ? phoneEdit.getText().toString().length() : 0;
        phoneEdit.setSelection(selection);
    }

    /** A vendor (QQ/WeChat/Weibo) login came back unfinished: the phone form is shown again. */
    public void onVendorLoginCanceled() {
        showPhoneStage();
    }

    /**
     * 填充预设置手机号
     */
    public void setPhone(String phoneNumber) {
        phoneEdit.setText(phoneNumber);
    }


    /**
     * Writes a call record with statEntry, statEntryId and the current phone, marked "finish" on
     * success and "cancel" otherwise.
     */
    void logLoginStat(boolean success) {
        new CallRecordApi(app).saveCallRecord(statEntry, statEntryId, phone, success ? "finish" : "cancel");
    }


    /**
     * Send history for one phone: the time of the last send in milliseconds and the number of
     * sends so far.
     */
    class SendRecord {
        long lastSendTime;
        int count;

        public SendRecord(long lastSendTime, int count) {
            this.lastSendTime = lastSendTime;
            this.count = count;
        }
    }

    /**
     * Callback for a completed code login; UserInfoCheckListener implements it.
     */
    public interface LoginSuccessListener {
        void onSuccess();
    }
}
