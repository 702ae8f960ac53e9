/*
 * Collects a job seeker's name, mobile, sex and birth date and sends them to the server through
 * the model's saveResume. The save button calls save, and the server's answer comes back to
 * SaveCallback. Only an ActionMessage with code 0 marks the current user as having a resume, sets
 * RESULT_OK and closes the screen. Any other answer leaves the form open and shows the server's
 * message or a generic failure toast. Callers use startForResult and read the result code.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.IOException;

/**
 * Creates the job seeker's resume: name, mobile, sex and birth date go to the server with
 * saveResume. A saved resume marks the user as having one and returns RESULT_OK.
 */
public class CreationResumeActivity extends FrameActivity {
    EditText nameEdit;
    EditText phoneEdit;
    EditText birthEdit;
    RadioButton maleButton;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CreationResumeActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_resume);
        nameEdit = (EditText) findViewById(R.id.et_resume_name);
        phoneEdit = (EditText) findViewById(R.id.et_resume_phone);
        birthEdit = (EditText) findViewById(R.id.et_resume_birth);
        maleButton = (RadioButton) findViewById(R.id.rb_resume_male);
        findViewById(R.id.tv_resume_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Name and phone are trimmed and must both be present; the birth date may be empty. Sex is
     * sent as "1" when the male button is checked and "2" otherwise, so a form with neither button
     * checked also sends "2".
     */
    void save() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请填写姓名和手机号");
            return;
        }
        ZhiyueApplication.getInstance().getModel().saveResume(this, name, phone, maleButton.isChecked() ? "1" : "2",
                birthEdit.getText().toString().trim(), "", new SaveCallback());
    }

    class SaveCallback extends com.okhttplib.a.CallbackOk<ActionMessage> {
        @Override
        public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
            super.onResponse(response);
            // A null response or missing data gives a null message, which takes the failure branch
            // and its generic toast.
            ActionMessage message = response == null ? null : (ActionMessage) response.getData();
            if (message != null && message.getCode() == 0) {
                ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
                // Only a loaded user gets its resume flag set to 1. With no user, the save still
                // counts as a success and the screen closes.
                if (model.getUser() != null) {
                    model.getUser().setResume(1);
                }
                ToastUtils.showToast(CreationResumeActivity.this, "保存成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(CreationResumeActivity.this, message != null ? message.getMessage() : "保存失败");
            }
        }

        @Override
        public Class<ActionMessage> parserResultBean() {
            return ActionMessage.class;
        }
    }
}
