/*
 * Collects the nickname and gender a user must have after signing in. The caller's name and gender
 * prefill the form, the two gender labels set the value "1" or "2", and save checks both before
 * UserUpdateTask runs with UserProfileSaveCallback. The back key never closes the screen directly;
 * it opens a dialog whose exit button goes through SaveUserInfoClickListener. A global layout
 * listener on the root view watches the keyboard, and touches on the root go to
 * TouchHideKeyboardListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks a user who has just signed in without a nickname for a nickname and gender. Saving
 * returns RESULT_OK; leaving without saving signs the user out again.
 */
public class VipCodeLoginRegestUserInfoActivity extends FrameActivity {

    static final String EXTRA_USER_NAME = "USER_NAME";
    static final String EXTRA_USER_GENDER = "USER_GENDER";

    ZhiyueApplication app;
    String nickname;
    String description;
    String gender;

    Dialog nameSuggestDialog;
    View focusView;
    final List<ImageDraftImpl> imageDrafts = new ArrayList<ImageDraftImpl>();
    boolean avatarChanged = false;

    boolean keyboardShown = false;
    ScrollView scrollView;
    View footerView;
    EditText nameInput;
    TextView boyView;
    TextView girlView;

    public static void start(Activity activity, User user, int requestCode) {
        Intent intent = new Intent(activity, VipCodeLoginRegestUserInfoActivity.class);
        // With a null user no extras are set, so the form opens empty with no gender chosen.
        if (user != null) {
            intent.putExtra(EXTRA_USER_NAME, user.getName());
            intent.putExtra(EXTRA_USER_GENDER, user.getGender());
        }
        // Always started for a result, under the caller's request code.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launch(Activity activity, User user, int requestCode) {
        start(activity, user, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_edit_user_info);
        app = (ZhiyueApplication) getApplication();
        ((TextView) findViewById(R.id.header_title)).setText("完善资料");

        scrollView = (ScrollView) findViewById(R.id.sv_veui_body);
        footerView = findViewById(R.id.ll_veui_footer);
        nameInput = (EditText) findViewById(R.id.et_veui_nickname);
        // Replaces any filters on the field with this single filter, given the limit 16.
        nameInput.setFilters(new android.text.InputFilter[]{new AlphanumericLengthFilter(this, 16)});
        focusView = nameInput;
        boyView = (TextView) findViewById(R.id.tv_veui_boy);
        girlView = (TextView) findViewById(R.id.tv_veui_girl);
        // The gender values are strings: "1" marks the boy label and "2" the girl label.
        boyView.setOnClickListener(new GenderPick("1"));
        girlView.setOnClickListener(new GenderPick("2"));

        String name = getIntent().getStringExtra(EXTRA_USER_NAME);
        // A blank name leaves nickname null and the field as the layout defines it.
        if (StringUtils.isNotBlank(name)) {
            applyNickname(name);
        }
        // A missing extra passes null, which selects neither label and leaves gender empty until
        // the user picks one.
        selectGender(getIntent().getStringExtra(EXTRA_USER_GENDER));

        View rootView = findViewById(R.id.rl_veui_root);
        rootView.setOnTouchListener(new TouchHideKeyboardListener(this));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this, rootView, footerView.getHeight()));
        findViewById(R.id.btn_veui_save).setOnClickListener(new SaveClick());
    }


    final void applyNickname(String name) {
        nickname = name;
        nameInput.setText(name);
        // Puts the cursor after the last character; a null name puts it at 0.
        nameInput.setSelection(name != null ? name.length() : 0);
    }

    final void selectGender(String value) {
        gender = value;
        // Any value other than "1" or "2" clears both labels but is still kept in gender.
        boyView.setSelected("1".equals(value));
        girlView.setSelected("2".equals(value));
    }

    /** Needs a nickname and a gender, then saves them through UserUpdateTask. */
    final void save() {
        // The trimmed text overwrites nickname, so a prefilled name that the user erased is not
        // used.
        nickname = nameInput.getText().toString().trim();
        if (StringUtils.isBlank(nickname)) {
            showToast("请填写昵称");
            return;
        }
        // A gender that is null, empty or blank stops the save.
        if (StringUtils.isBlank(gender)) {
            showToast("请选择性别");
            return;
        }
        new UserUpdateTask(this).setCallback(new UserProfileSaveCallback(this)).execute();
    }

    /** Leaving unsaved asks first; confirming signs out (SaveUserInfoClickListener). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the back key from closing the screen and leaves the choice to the
        // dialog, whose second button goes to NoOpClickListener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(), "资料未完善，退出将注销登录",
                    null, "退出", "继续填写", false,
                    new SaveUserInfoClickListener(this), new NoOpClickListener(this));
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    class GenderPick implements View.OnClickListener {
        final String value;

        GenderPick(String value) {
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            selectGender(value);
        }
    }

    class SaveClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            save();
        }
    }
}
