/*
 * Edits the user's skill description. onCreate fills the text box from the SKILL_DESC extra, or
 * from the user's stored value if that extra is blank, and keeps it in savedDesc as the baseline
 * for spotting unsaved edits. Submitting goes through submit, a confirm dialog and
 * onDialogConfirm, which sends the text to the model. applySkillDesc ends the flow by returning
 * the text. The back key compares the box with savedDesc and asks before discarding edits.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * "What I can do": the user's skill description shown on the profile. Saving needs a bound phone
 * (bound first, request 300) and a confirm; a saved text returns RESULT_OK with SKILL_DESC.
 */
public class WhatICanDoActivity extends FrameActivity {

    /**
     * Request code for the phone binding screen. It is the only request code onActivityResult acts
     * on.
     */
    static final int REQUEST_BIND_PHONE = 300;

    ZhiyueModel zhiyueModel;
    /**
     * True when the current user has a non-blank phone. It is set again after a successful bind.
     */
    boolean phoneBound;
    EditText titleEdit;
    TextView titleCountText;
    Button submitButton;
    Button saveButton;
    String savedDesc;

    public static void start(Activity activity, int requestCode, String skillDesc) {
        Intent intent = new Intent(activity, WhatICanDoActivity.class);
        intent.putExtra("SKILL_DESC", skillDesc);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_i_can_do);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        User user = zhiyueModel.getUser();
        phoneBound = user != null && StringUtils.isNotBlank(user.getPhone());
        ((TextView) findViewById(R.id.header_title)).setText("我能做什么");
        findViewById(R.id.btn_header_left).setOnClickListener(new CloseClickListener(this));

        titleEdit = (EditText) findViewById(R.id.et_wicd_desc);
        titleCountText = (TextView) findViewById(R.id.tv_wicd_count);
        titleEdit.addTextChangedListener(new TitleLengthWatcher(this));
        savedDesc = getIntent().getStringExtra("SKILL_DESC");
        if (StringUtils.isBlank(savedDesc) && user != null) {
            savedDesc = user.getSkillDesc();
        }
        titleEdit.setText(savedDesc);

        submitButton = (Button) findViewById(R.id.btn_wicd_submit);
        // Both fields point to the same button, so disabling saveButton in onDialogConfirm also
        // disables the submit button.
        saveButton = submitButton;
        submitButton.setOnClickListener(new BindPhoneClickListener(this));
    }

    /** Asks before saving; cancelling gives the button back. */
    final void submit() {
        String desc = titleEdit.getText().toString().trim();
        // The text is trimmed first, so text made only of spaces counts as empty. The button is
        // made clickable again so the user can retry.
        if (StringUtils.isBlank(desc)) {
            notice("请填写你能做什么");
            submitButton.setClickable(true);
            return;
        }
        CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(), "确认提交？", desc,
                getString(R.string.btn_ok), getString(R.string.btn_cancel), false,
                new ActionItemClickListener(this, desc, false), new EnableClickListener(this));
    }

    /** leave true: leave without saving; otherwise message is the text to save. */
    final void onDialogConfirm(String message, boolean leave) {
        if (leave) {
            finish();
            return;
        }
        // The button stays disabled while the save request runs, so the same text is not sent
        // twice by a second tap.
        saveButton.setClickable(false);
        zhiyueModel.skillDesc(this, message, new SkillSaveCallback(this, message));
    }

    final void applySkillDesc(String skillDesc) {
        // Updating savedDesc means the back key check now compares against the text just saved.
        savedDesc = skillDesc;
        notice("保存成功");
        Intent data = new Intent();
        data.putExtra("SKILL_DESC", skillDesc);
        // The result must be set before finish for the opener to receive it.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both sides are trimmed, and a null baseline counts as empty. With saved "abc", a box of
        // "abc " lets back pass. A box of "abd" shows the dialog and returns true, which consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !StringUtils.equals(savedDesc == null ? "" : savedDesc.trim(), titleEdit.getText().toString().trim())) {
            CuttDialog.showSimpleDialog(getActivity(), getLayoutInflater(), "放弃本次编辑？", null,
                    getString(R.string.btn_ok), getString(R.string.btn_cancel), false,
                    new ActionItemClickListener(this, null, true), null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_PHONE) {
            if (resultCode == RESULT_OK) {
                // After a successful bind, submit runs straight away, so the user does not need to
                // tap again. A cancelled bind re-enables the button instead.
                phoneBound = true;
                submit();
            } else {
                submitButton.setClickable(true);
            }
        }
    }
}
