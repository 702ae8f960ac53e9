/*
 * Changes the signed-in user's password from one form. submit checks the fields locally, then
 * ChangeTask sends the old and new passwords through the model's memberChgPwd, and ChangeResult
 * handles the answer. While the request runs, the header progress is shown and the submit button
 * is disabled. Success returns RESULT_OK and closes the screen; any failure keeps the screen open
 * and shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Changes the signed-in user's password: the old one, and the new one entered twice (6 to 16
 * characters). The server checks the old password.
 */
public class VipChangePasswordActivity extends FrameActivity {

    ZhiyueApplication app;
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_change_password);
        app = (ZhiyueApplication) getApplication();
        ((TextView) findViewById(R.id.header_title)).setText("修改密码");
        oldPasswordInput = (EditText) findViewById(R.id.et_vcp_old_password);
        newPasswordInput = (EditText) findViewById(R.id.et_vcp_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.et_vcp_confirm_password);
        findViewById(R.id.btn_vcp_submit).setOnClickListener(new SubmitClick());
    }

    final void submit() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        // Checks run in order and stop at the first failure: a blank old password, then a new
        // password whose length is outside 6 to 16, then a confirmation that does not match.
        if (StringUtils.isBlank(oldPassword)) {
            ToastUtils.show(getActivity(), "请输入原密码");
        } else if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtils.show(getActivity(), "新密码为6-16位");
        } else if (!newPassword.equals(confirmPasswordInput.getText().toString())) {
            ToastUtils.show(getActivity(), "两次输入的新密码不一致");
        } else {
            // Only the old and new passwords go to the task; the confirmation is checked here and
            // not sent.
            new ChangeTask(oldPassword, newPassword).setCallback(new ChangeResult()).execute();
        }
    }

    class SubmitClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            submit();
        }
    }

    class ChangeTask extends AsyncQueryTask<ActionMessage> {
        final String oldPassword;
        final String newPassword;

        ChangeTask(String oldPassword, String newPassword) {
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.ResultHolder result) throws Exception {
            // An exception thrown here reaches ChangeResult.handle as e.
            result.result = app.getModel().memberChgPwd(oldPassword, newPassword);
        }
    }

    class ChangeResult implements AsyncQueryTask.ActionCallback<ActionMessage> {
        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            // Disabled so a second tap cannot start another change while this one runs.
            findViewById(R.id.btn_vcp_submit).setClickable(false);
        }

        @Override
        public void handle(Exception e, ActionMessage result, int count) {
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            findViewById(R.id.btn_vcp_submit).setClickable(true);
            // Success needs no exception, a non-null reply and code 0. A failed reply that carries
            // a message still shows that message.
            if (e == null && result != null && result.getCode() == 0) {
                ToastUtils.show(getActivity(), "密码修改成功");
                setResult(RESULT_OK);
                finish();
            } else if (result != null && StringUtils.isNotBlank(result.getMessage())) {
                ToastUtils.show(getActivity(), result.getMessage());
            } else {
                ToastUtils.show(getActivity(), getString(R.string.error_unknown));
            }
        }
    }
}
