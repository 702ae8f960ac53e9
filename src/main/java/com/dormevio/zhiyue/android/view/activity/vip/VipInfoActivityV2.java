/*
 * Shows the signed-in user's profile from the model and wires each row to a follow-up screen or
 * action. bindUser reads the user into user and userPhone, fills the views, and picks the row
 * listeners by whether a gender and a phone are set. It runs in onCreate and again when the
 * bind-phone screen returns RESULT_OK. Gender choice goes through onGenderSelected's confirm
 * dialog, whose OK listener is built with the chosen id, and updateGender runs the update task
 * with a callback built with the same id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The signed-in user's own profile data: avatar, nickname (opens the rename screen), gender (set
 * once, after a confirm), bound phone and password. EDIT_TYPE "nick" opens the rename screen at
 * once.
 */
public class VipInfoActivityV2 extends FrameActivity {

    /**
     * Request codes for screens launched from here; onActivityResult matches REQUEST_RENAME and
     * REQUEST_BIND_PHONE.
     */
    static final int REQUEST_RENAME = 1;
    static final int REQUEST_RESET_PASSWORD = 2;
    static final int REQUEST_BIND_PHONE = 3;

    ZhiyueModel zhiyueModel;
    User user;
    String userPhone;
    RadioButton boyRadio;
    RadioButton girlRadio;
    TextView nicknameText;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipInfoActivityV2.class));
    }

    public static void startForEdit(Activity activity, String editType) {
        Intent intent = new Intent(activity, VipInfoActivityV2.class);
        intent.putExtra("EDIT_TYPE", editType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_info_v2);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        ((TextView) findViewById(R.id.header_title)).setText("个人资料");
        nicknameText = (TextView) findViewById(R.id.tv_vi2_nickname);
        boyRadio = (RadioButton) findViewById(R.id.rb_vi2_gender_boy);
        girlRadio = (RadioButton) findViewById(R.id.rb_vi2_gender_girl);
        findViewById(R.id.ll_vi2_nickname).setOnClickListener(new ActionClickListener2(this));
        bindUser();
        // Only on a fresh start: when the activity is recreated, savedInstanceState is non-null,
        // so the rename screen is not opened a second time.
        if (savedInstanceState == null && "nick".equals(getIntent().getStringExtra("EDIT_TYPE"))) {
            performAction();
        }
    }

    final void bindUser() {
        user = zhiyueModel.getUser();
        // Without a signed-in user there is nothing to show, so the screen closes; performAction
        // copes with user still being null after this return.
        if (user == null) {
            finish();
            return;
        }
        userPhone = user.getPhone();
        nicknameText.setText(user.getName());
        ImageLoader.getInstance().displayImage(user.getAvatar(), (ImageView) findViewById(R.id.iv_vi2_avatar),
                ImageLoader.getAvatarOptions());

        // Gender "1" checks the boy button and "2" the girl button. Any other value, null
        // included, counts as unset: both buttons stay unchecked and clickable and get the pick
        // listeners. For example, "0" gives genderSet false.
        boolean genderSet = "1".equals(user.getGender()) || "2".equals(user.getGender());
        boyRadio.setChecked("1".equals(user.getGender()));
        girlRadio.setChecked("2".equals(user.getGender()));
        boyRadio.setClickable(!genderSet);
        girlRadio.setClickable(!genderSet);
        if (!genderSet) {
            boyRadio.setOnClickListener(new BoyClickListener(this));
            girlRadio.setOnClickListener(new GirlClickListener(this));
        }

        TextView phoneText = (TextView) findViewById(R.id.tv_vi2_phone);
        // With a bound phone, the phone row gets the bind listener with the current number and the
        // password row the forgot-password listener. With none, the row shows the not-bound hint
        // and starts a fresh bind, and the password row gets the not-bound listener.
        if (StringUtils.isNotBlank(userPhone)) {
            phoneText.setText(userPhone);
            findViewById(R.id.ll_vi2_phone).setOnClickListener(new BindPhoneClickListener(this, userPhone));
            findViewById(R.id.ll_vi2_password).setOnClickListener(new ForgetPasswordClickListener(this));
        } else {
            phoneText.setText(R.string.hint_not_bind);
            findViewById(R.id.ll_vi2_phone).setOnClickListener(new BindPhoneStart());
            findViewById(R.id.ll_vi2_password).setOnClickListener(new NotBindClickListener(this));
        }
    }

    /** Opens the nickname editor. */
    final void performAction() {
        // With no user the editor gets an empty name and nick status 0; its answer comes back
        // under REQUEST_RENAME.
        VipInfoRenameActivity.launch(getActivity(), user != null ? user.getName() : "",
                user != null ? user.getNickStatus() : 0, REQUEST_RENAME);
    }

    /** The gender can be set only once, so it is confirmed first. */
    final void onGenderSelected(int genderId) {
        CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(), "性别设置后不可修改，确定吗？", null,
                getString(R.string.btn_ok), getString(R.string.btn_cancel), false,
                new GenderClickListener(this, genderId), new ClearGenderClickListener(this));
    }

    final void updateGender(int genderId) {
        new GenderUpdateTask(this, genderId).setCallback(new GenderUpdateCallback(this, genderId)).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rename screen answers with result code 1, not RESULT_OK, and puts the new name under
        // "name"; the user field keeps the old name.
        if (requestCode == REQUEST_RENAME && resultCode == 1 && data != null) {
            nicknameText.setText(data.getStringExtra("name"));
        } else if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK) {
            // Re-reads the user from the model, so the new phone and its row listeners replace the
            // unbound ones.
            bindUser();
        }
    }

    class BindPhoneStart implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Passes REQUEST_BIND_PHONE so a successful bind comes back to onActivityResult and
            // refreshes the rows.
            VipBindPhoneActivity.start(getActivity(), REQUEST_BIND_PHONE, null, "bind");
        }
    }
}
