package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.io.IOException;

/**
 * Edits the business home of a user: contact name and phone, company name and introduction, and
 * whether the home is shown. The form starts from the saved home; saving returns RESULT_OK.
 */
public class CorporateHomeEditActivity extends FrameActivity {
    static final String EXTRA_USER_ID = "userId";

    public static void startForResult(Activity activity, int requestCode, String userId) {
        Intent intent = new Intent(activity, CorporateHomeEditActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, int requestCode, String userId) {
        startForResult(activity, requestCode, userId);
    }

    /**
     * The editor for a corporate already loaded: the form loads the owner's saved home itself, so
     * the owner's id is what it takes.
     */
    public static void start(Activity activity, int requestCode, String corporateId, String name, String shortName,
                             String logo, String ownerId, String desc, String address, String lbs, String telephone,
                             String corporateAuth) {
        startForResult(activity, requestCode, ownerId);
    }

    ZhiyueModel zhiyueModel;
    String userId;
    EditText realNameEdit;
    EditText mobileEdit;
    EditText companyNameEdit;
    EditText companyProfileEdit;
    EditText descEdit;
    CheckBox showHomeCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_home_edit);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.corporate_home_edit);
        realNameEdit = (EditText) findViewById(R.id.et_che_real_name);
        mobileEdit = (EditText) findViewById(R.id.et_che_mobile);
        companyNameEdit = (EditText) findViewById(R.id.et_che_company_name);
        companyProfileEdit = (EditText) findViewById(R.id.et_che_company_profile);
        descEdit = (EditText) findViewById(R.id.et_che_desc);
        showHomeCheck = (CheckBox) findViewById(R.id.cb_che_show_home);
        findViewById(R.id.btn_che_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        new LoadTask().execute();
    }

    private void save() {
        String realName = realNameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String companyName = companyNameEdit.getText().toString().trim();
        if (StringUtils.isBlank(realName) || StringUtils.isBlank(companyName)) {
            ToastUtils.showToast(this, R.string.corporate_home_edit_required);
            return;
        }
        if (!StringUtils.isPhoneNumber(mobile)) {
            ToastUtils.showToast(this, "手机号非法");
            return;
        }
        zhiyueModel.pcSaveInfo(this, realName, mobile, showHomeCheck.isChecked() ? 1 : 0,
                descEdit.getText().toString().trim(), companyName, companyProfileEdit.getText().toString().trim(),
                "", "", new SaveCallback());
    }

    class SaveCallback extends com.okhttplib.a.e<ActionMessage> {
        @Override
        public void onResponse(com.okhttplib.a_2 response) throws IOException {
            super.onResponse(response);
            ActionMessage message = response == null ? null : (ActionMessage) response.getData();
            if (message != null && message.getCode() == 0) {
                ToastUtils.showToast(CorporateHomeEditActivity.this, "保存成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(CorporateHomeEditActivity.this, message != null ? message.getMessage() : "保存失败");
            }
        }

        @Override
        public Class<ActionMessage> parserResultBean() {
            return ActionMessage.class;
        }
    }

    class LoadTask extends AsyncTask<Void, Void, VoCorporateProfile> {
        @Override
        protected VoCorporateProfile doInBackground(Void... params) {
            try {
                return zhiyueModel.queryCorporateProfile(userId, "", ApiClient.CacheStrategy.REMOTE_FIRST);
            } catch (Exception e) {
                Logger.e("CorporateHomeEditActivity", "load corporate profile error", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(VoCorporateProfile profile) {
            VoCorporate corporate = profile == null ? null : profile.getCorporate();
            if (corporate == null || isFinishing()) {
                return;
            }
            realNameEdit.setText(corporate.getUserName());
            mobileEdit.setText(corporate.getTelephone());
            companyNameEdit.setText(corporate.getName());
            descEdit.setText(corporate.getDesc());
        }
    }
}
