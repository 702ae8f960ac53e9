/*
 * Lets a user set a nickname and gender. The form is prefilled from the user passed in the intent
 * or, if there is none, from the model's current user. The two gender labels choose between
 * User.VALUE_GENDER_BOY and User.VALUE_GENDER_GIRL. save checks both fields before SaveTask sends
 * them through the model's userUpdate. The save button stays disabled from the start of the
 * request until SaveResult handles the answer. Success returns RESULT_OK and closes the screen;
 * failure keeps the screen open and shows a notice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Asks a new (or incomplete) user for a nickname and a gender, and saves them to the profile.
 * from tells where it was opened (1 after registering, 2 when a signed-in user lacks a gender).
 */
public class VipEditUserInfoActivity extends FrameActivity {
    static final String EXTRA_USER = "user";
    static final String EXTRA_FROM = "from";

    ZhiyueApplication app;
    EditText nicknameInput;
    TextView boy;
    TextView girl;
    String gender;
    int from;

    public static void start(Activity activity, int from) {
        // No user is put in the intent, so onCreate takes the model's current user.
        start(activity, null, from);
    }

    public static void start(Activity activity, User user, int from) {
        Intent intent = new Intent(activity, VipEditUserInfoActivity.class);
        if (user != null) {
            intent.putExtra(EXTRA_USER, user);
        }
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_edit_user_info);
        app = (ZhiyueApplication) getApplication();
        // Defaults to 0 when the extra is missing.
        from = getIntent().getIntExtra(EXTRA_FROM, 0);
        ((TextView) findViewById(R.id.header_title)).setText("完善资料");
        nicknameInput = (EditText) findViewById(R.id.et_veui_nickname);
        boy = (TextView) findViewById(R.id.tv_veui_boy);
        girl = (TextView) findViewById(R.id.tv_veui_girl);

        User user = (User) getIntent().getSerializableExtra(EXTRA_USER);
        // The intent's user wins, and the model is consulted only when none was passed; with
        // neither, the form starts empty.
        if (user == null && app.getModel() != null) {
            user = app.getModel().getUser();
        }
        if (user != null) {
            // A blank name leaves the field as the layout defines it, while the gender is applied
            // even when null, which selects neither label.
            if (StringUtils.isNotBlank(user.getName())) {
                nicknameInput.setText(user.getName());
            }
            selectGender(user.getGender());
        }
        boy.setOnClickListener(new GenderClick(User.VALUE_GENDER_BOY));
        girl.setOnClickListener(new GenderClick(User.VALUE_GENDER_GIRL));
        findViewById(R.id.btn_veui_save).setOnClickListener(new SaveClick());
    }

    void selectGender(String value) {
        gender = value;
        // Any value other than the two constants clears both labels but is still stored in gender.
        boy.setSelected(User.VALUE_GENDER_BOY.equals(value));
        girl.setSelected(User.VALUE_GENDER_GIRL.equals(value));
    }

    void save() {
        // The name is trimmed, so a name of only spaces counts as blank.
        String name = nicknameInput.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            notice("请输入昵称");
            return;
        }
        if (StringUtils.isBlank(gender)) {
            notice("请选择性别");
            return;
        }
        // Disabled before the task starts and enabled again in SaveResult.handle whatever the
        // outcome, so taps cannot start a second save in the meantime.
        findViewById(R.id.btn_veui_save).setClickable(false);
        new SaveTask(name, gender).setCallback(new SaveResult()).execute();
    }

    class GenderClick implements View.OnClickListener {
        final String value;

        GenderClick(String value) {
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

    class SaveTask extends AsyncQueryTask<UpdateUserResult> {
        final String name;
        final String gender;

        SaveTask(String name, String gender) {
            this.name = name;
            this.gender = gender;
        }

        @Override
        protected void query(AsyncQueryTask<UpdateUserResult>.ResultHolder result) throws Exception {
            // Only the name and gender are passed; the two nulls fill the other arguments of
            // userUpdate.
            result.result = app.getModel().userUpdate(name, null, gender, null);
        }
    }

    class SaveResult implements AsyncQueryTask.ActionCallback<UpdateUserResult> {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, UpdateUserResult result, int count) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            findViewById(R.id.btn_veui_save).setClickable(true);
            // Success needs no exception, a non-null result and result code 0. Otherwise the
            // server message is shown, or a generic error when that message is missing or blank.
            if (e == null && result != null && result.getResult() == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                notice(result != null && StringUtils.isNotBlank(result.getMessage())
                        ? result.getMessage() : getString(R.string.error_unknown));
            }
        }
    }
}
