/*
 * Turns the step screen into a two-step registration. Step 0 verifies a phone with the inherited
 * send and verify listeners, and step 1 takes a password and an avatar. onCreate sets from,
 * login_text and bindType before super.onCreate, fills the step arrays, shows step 0 and restores
 * a saved step. register checks that a phone was verified and runs RegisterTask with the verified
 * phone and code, answered by a RegisterResultCallback. An avatar picked through imagePicker comes
 * back in onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ImagePicker2;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;
import java.util.TreeMap;

/**
 * Registration in two steps: verify a phone number by SMS code, then choose a password (and an
 * avatar). Registering signs the new user in; the caller gets RESULT_OK.
 */
public class VipRegisterActivity extends VipStepsActivity {
    ZhiyueApplication application;
    int[] registerButtonIds;
    int registerIndex;
    List<ImageDraftImpl> selectedImages;
    ImagePicker2 imagePicker;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipRegisterActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipRegisterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        from = "register";
        login_text = "start";
        // SendTask passes bindType as the SMS type, so codes sent from this screen are requested
        // with the register type.
        bindType = AccountActionType.REGISTE.ordinal();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_steps);
        application = (ZhiyueApplication) getApplication();
        instance = application;
        // Created here, so initManager keeps this map instead of making one.
        accounts = new TreeMap<>();

        // Index i pairs step view steps[i] with its button triggerBtn[i]: phone verify, then
        // create password.
        steps = new int[]{R.id.vip_register_manager_phone_verify, R.id.vip_register_create_password};
        triggerBtn = new int[]{R.id.btn_phone_verify, R.id.btn_register};
        // register's index picks a button from this array; with one entry, 0 is the only valid
        // index.
        registerButtonIds = new int[]{R.id.btn_register};
        registerIndex = 0;

        findViewById(R.id.btn_phone_verify).setOnClickListener(verifyBtnClickedListener);
        findViewById(R.id.lay_verify_send).setOnClickListener(verifySendClickedListener);
        findViewById(R.id.btn_register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.iv_register_avatar).setOnClickListener(new AvatarPickClickListener(this));

        // From -1 a forward turn lands on step 0 and hides step 1.
        currentStep = -1;
        turnNextStep(false);
        initManager();
        setHeaderTitle(R.string.vip_register, 0);
        headerText = R.string.vip_register;
        registerInitButtonClickedAction();
        registerVerifyBtnClickedListener();
        retried = false;
        // Runs last, so a recreated screen with a verified phone moves from step 0 to its saved
        // step.
        restoreCurrentUser(savedInstanceState);
    }

    @Override
    void onFinishStep() {
        // Replaces the inherited password reset: finishing the last step here means pressing the
        // register button.
        findViewById(R.id.btn_register).performClick();
    }

    /**
     * Creates the account of the verified phone. authType null means a plain phone registration.
     * The avatar chosen here is shown on the form only; the new user sets it again in the profile.
     */
    void register(String authType, String password, String avatarFileName, int index) {
        if (StringUtils.isBlank(verifiedPhone)) {
            ((android.widget.Button) findViewById(registerButtonIds[index])).setClickable(true);
            notice("请先验证手机号");
            // Goes back one step; from step 0 this would close the screen, since turnNextStep
            // finishes before the first step.
            turnNextStep(true);
            return;
        }
        // A null authType is sent as an empty string, and the password goes as typed.
        new RegisterTask(verifiedPhone, password, authType == null ? "" : authType, verifiedCode)
                .setCallback(new RegisterResultCallback(this, index)).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing can be read until a picker has been set up.
        if (imagePicker == null) {
            return;
        }
        List<ImageDraftImpl> picked = imagePicker.onActivityResult(requestCode, resultCode, data);
        // A null or empty pick keeps the previous selection. Only the first image is shown, and
        // only when its path is non-null.
        if (picked != null && !picked.isEmpty()) {
            selectedImages = picked;
            ImageView avatar = (ImageView) findViewById(R.id.iv_register_avatar);
            if (avatar != null && picked.get(0) != null && picked.get(0).getPath() != null) {
                avatar.setImageURI(android.net.Uri.fromFile(new java.io.File(picked.get(0).getPath())));
            }
        }
    }

    class RegisterTask extends AsyncQueryTask<AppStartup> {
        final String phone;
        final String password;
        final String authType;
        final String code;

        RegisterTask(String phone, String password, String authType, String code) {
            this.phone = phone;
            this.password = password;
            this.authType = authType;
            this.code = code;
        }

        @Override
        protected void query(AsyncQueryTask<AppStartup>.ResultHolder result) throws Exception {
            // The server's answer comes back as an AppStartup for the result callback.
            result.result = application.getModel().memberCreate(phone, password, authType, "", code, false, false);
        }
    }
}
