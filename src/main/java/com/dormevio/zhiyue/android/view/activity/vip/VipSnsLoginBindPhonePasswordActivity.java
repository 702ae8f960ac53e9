/*
 * Collects a nickname and a new password for a phone number that an earlier step has already
 * verified, then sends them to the server to bind the phone. start() packs the target id, phone,
 * verify code and user into the launching intent, and onCreate reads them back under the same
 * keys. The views are looked up before init() fills them, attaches listeners and prefills the
 * nickname. submitPassword combines the two typed values with the stored extras and the app's
 * location, and hands the result to BindPasswordCallback. Each lifecycle override only wraps the
 * framework call with tracing hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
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
public class VipSnsLoginBindPhonePasswordActivity extends FrameActivity {

    private AutoHideSoftInputEditView nicknameInput;

    private TextView nicknameCount;

    Button submitButton;

    ImageView passwordToggleIcon;

    AutoHideSoftInputEditView passwordInput;

    boolean passwordVisible = false;

    ZhiyueApplication app;

    /**
     * targetId, phoneNum and verifyCode are filled only from the intent in onCreate and are passed
     * unchanged to bindPhoneWithPassword.
     */
    String targetId;

    String phoneNum;

    String verifyCode;

    User user;

    /**
     * The extra keys must match the ones read in onCreate. The code argument is the request code
     * the caller later receives in its own onActivityResult.
     */
    public static void start(Activity activity, String targetId, String phoneNum,
                             String verifyCode, User user, int code) {
        Intent intent = new Intent(activity, VipSnsLoginBindPhonePasswordActivity.class);
        intent.putExtra("TARGET_ID", targetId);
        intent.putExtra("PHONE_NUM", phoneNum);
        intent.putExtra("VERIFY_CODE", verifyCode);
        // The extra is read back with getSerializableExtra, so User travels as a Serializable and
        // may be null.
        intent.putExtra("user", user);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_sns_login_bind_phone_password);

        // Margin touch mode means the sliding menu opens only from a drag at the screen edge, so
        // swipes over the form stay with the inputs.
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        app = (ZhiyueApplication) getApplication();
        // If the "user" extra is absent, user is null and init() leaves the nickname field empty.
        user = (User) getIntent().getSerializableExtra("user");
        targetId = getIntent().getStringExtra("TARGET_ID");
        phoneNum = getIntent().getStringExtra("PHONE_NUM");
        verifyCode = getIntent().getStringExtra("VERIFY_CODE");

        // Must run before init(), which sets text and listeners on these fields; calling init
        // first would dereference null views.
        findViews();

        init();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupVisibilityToggle() {
        // The listener receives this activity, which exposes passwordInput and the passwordVisible
        // flag it can work on.
        passwordToggleIcon.setOnClickListener(new PasswordVisibilityClickListener(this));
    }

    private void findViews() {
        nicknameInput = (AutoHideSoftInputEditView) findViewById(R.id.et_vslbpp_nickname);
        nicknameCount = (TextView) findViewById(R.id.tv_vslbpp_nickname_num);
        submitButton = (Button) findViewById(R.id.btn_vslbpp_next);
        passwordToggleIcon = (ImageView) findViewById(R.id.iv_vslbpp_visible);
        passwordInput = (AutoHideSoftInputEditView) findViewById(R.id.input_reset_password);
    }

    private void init() {
        setupVisibilityToggle();
        setHeaderTitle(R.string.vip_input_password);

        // nickname is limited to 20 characters, the count is shown beside the input
        KeyboardUtils2.bindLengthCounter(nicknameInput, nicknameCount, 20, getActivity());

        if (user != null) {
            // Prefills the nickname, which the 20-character counter bound just above also counts.
            nicknameInput.setText(user.getName());
        }

        submitButton.setOnClickListener(new BindPhoneSubmitClickListener(this));
    }

    /**
     * Nickname and password come in as arguments; phone, verify code and target id are the values
     * captured in onCreate. The request runs through ActionMessageHelper, and BindPasswordCallback
     * receives this activity to act on the outcome.
     */
    final void submitPassword(final String nickname, final String password) {
        ActionMessageHelper helper = new ActionMessageHelper(app.getModel());
        helper.bindPhoneWithPassword(phoneNum, nickname, password, verifyCode, targetId,
                app.getLatitude(),
                app.getLongitude(), new BindPasswordCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK passes success back to this activity's own caller and
        // closes the screen; any other result keeps it open.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded and then handled normally, so Back simply finishes this screen
        // without asking.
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
