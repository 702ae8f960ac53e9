/*
 * Runs an edit form for a user's business home. It is opened for a result in one of two ways: with
 * only a user id, in which case LoadTask fetches the profile, or with a VoCorporate built from
 * known fields, which is shown at once. show records the home and fills the four fields. save
 * checks the name and phone, then SaveTask sends the fields along with the recorded logo. A zero
 * result code returns RESULT_OK and closes the form.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Edits the business home of a user: the company's name, phone, introduction and address, which
 * its home page shows. The form starts from the home it is given, or else from the saved one;
 * saving (corporateUpdate) returns RESULT_OK.
 */
public class CorporateHomeEditActivity extends FrameActivity {
    /**
     * Extra keys: the user whose home is edited, and an optional serialized VoCorporate that skips
     * the load.
     */
    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_CORPORATE = "corporate";

    public static void startForResult(Activity activity, int requestCode, String userId) {
        Intent intent = new Intent(activity, CorporateHomeEditActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startForResult; the form then loads the home itself.
     */
    public static void start(Activity activity, int requestCode, String userId) {
        startForResult(activity, requestCode, userId);
    }

    /**
     * The editor for a corporate already loaded: the form starts from what is given.
     */
    public static void start(Activity activity, int requestCode, String corporateId, String name, String shortName,
                             String logo, String ownerId, String desc, String address, String lbs, String telephone,
                             String corporateAuth) {
        // Packs the given fields into one VoCorporate so they travel as a single serializable
        // extra, which onCreate shows without a network load.
        VoCorporate corporate = new VoCorporate();
        corporate.setId(corporateId);
        corporate.setName(name);
        corporate.setShortName(shortName);
        corporate.setLogo(logo);
        corporate.setOwnerId(ownerId);
        corporate.setDesc(desc);
        corporate.setAddress(address);
        corporate.setLbs(lbs);
        corporate.setTelephone(telephone);
        corporate.setCorporateAuth(corporateAuth);
        Intent intent = new Intent(activity, CorporateHomeEditActivity.class);
        // The owner id is also the user id extra, which LoadTask uses only when no home is given.
        intent.putExtra(EXTRA_USER_ID, ownerId);
        intent.putExtra(EXTRA_CORPORATE, corporate);
        activity.startActivityForResult(intent, requestCode);
    }

    ZhiyueModel zhiyueModel;
    String userId;
    /** The home as loaded: what the form does not edit (the logo) is saved as it was. */
    VoCorporate corporate;
    EditText nameEdit;
    EditText telephoneEdit;
    EditText descEdit;
    EditText addressEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_home_edit);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.corporate_home_edit);
        nameEdit = (EditText) findViewById(R.id.et_che_company_name);
        telephoneEdit = (EditText) findViewById(R.id.et_che_mobile);
        descEdit = (EditText) findViewById(R.id.et_che_desc);
        addressEdit = (EditText) findViewById(R.id.et_che_address);
        findViewById(R.id.btn_che_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        VoCorporate given = (VoCorporate) getIntent().getSerializableExtra(EXTRA_CORPORATE);
        if (given != null) {
            show(given);
        } else {
            new LoadTask().execute();
        }
    }

    void show(VoCorporate corporate) {
        // Kept so save can send the logo back unchanged; it is null until show runs.
        this.corporate = corporate;
        nameEdit.setText(corporate.getName());
        telephoneEdit.setText(corporate.getTelephone());
        descEdit.setText(corporate.getDesc());
        addressEdit.setText(corporate.getAddress());
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String telephone = telephoneEdit.getText().toString().trim();
        // Name is required: a blank name (after trimming) stops the save with a toast, and nothing
        // is sent.
        if (StringUtils.isBlank(name)) {
            ToastUtils.showToast(this, R.string.corporate_home_edit_required);
            return;
        }
        // Telephone must pass StringUtils.isPhoneNumber; a number that fails stops the save with a
        // toast.
        if (!StringUtils.isPhoneNumber(telephone)) {
            ToastUtils.showToast(this, "手机号非法");
            return;
        }
        // The order matters, since SaveTask reads the arguments by index as name, logo,
        // description, phone and address. Description and address are sent trimmed and may be
        // empty.
        new SaveTask().execute(name, corporate == null ? null : corporate.getLogo(),
                descEdit.getText().toString().trim(), telephone, addressEdit.getText().toString().trim());
    }

    /** Saves name, logo, introduction, phone and address; the answer closes the form or tells why not. */
    class SaveTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... f) {
            try {
                // Maps the five strings onto corporateUpdate's positions. It passes null for the
                // third parameter and for the sixth to eighth, which this form does not edit.
                return zhiyueModel.corporateUpdate(f[0], f[1], null, f[2], f[3], null, null, null, f[4]);
            } catch (Exception e) {
                Logger.e("CorporateHomeEditActivity", "save corporate error", e);
                // The exception is returned instead of thrown, so onPostExecute treats any answer
                // that is not a NormalResultCode as a failure.
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object answer) {
            // Only a NormalResultCode with result 0 counts as saved. A non-zero code shows the
            // server's message, and an exception shows a generic failure toast.
            if (answer instanceof NormalResultCode && ((NormalResultCode) answer).getResult() == 0) {
                ToastUtils.showToast(CorporateHomeEditActivity.this, "保存成功");
                // RESULT_OK lets the opener reload; CorporateHomeActivity does so for its request
                // codes.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(CorporateHomeEditActivity.this, answer instanceof NormalResultCode
                        ? ((NormalResultCode) answer).getMessage() : "保存失败");
            }
        }
    }

    class LoadTask extends AsyncTask<Void, Void, VoCorporateProfile> {
        @Override
        protected VoCorporateProfile doInBackground(Void... params) {
            try {
                // Passes an empty second argument and REMOTE_FIRST. A failure is logged and yields
                // null.
                return zhiyueModel.queryCorporateProfile(userId, "", ApiClient.CacheStrategy.REMOTE_FIRST);
            } catch (Exception e) {
                Logger.e("CorporateHomeEditActivity", "load corporate profile error", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(VoCorporateProfile profile) {
            VoCorporate corporate = profile == null ? null : profile.getCorporate();
            // With no profile, no corporate in it, or a finishing screen, the form stays as it was
            // and corporate stays null, so a later save sends a null logo.
            if (corporate == null || isFinishing()) {
                return;
            }
            show(corporate);
        }
    }
}
