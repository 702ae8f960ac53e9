/*
 * Collects a shop's name, address and phone on a form built in code, which can be prefilled from a
 * corporate profile passed in the intent. They are posted as a PostTicket through the API's
 * createTicket. startForResult is the way in, and onCreate builds and prefills the form. save
 * validates, sends in the background, and finishes with RESULT_OK only when the server's result
 * code is 0. The location string lbs goes from the profile to the request without being shown.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Becomes a seller of offers (tickets): the shop's name, address and phone, filled in from the
 * corporate profile when one is given, go to the server (createTicket). RESULT_OK once saved.
 * entry tells where the form was opened from.
 */
public class TicketCreateActivity extends FrameActivity {
    static final String EXTRA_ENTRY = "entry";
    static final String EXTRA_PROFILE = "profile";

    EditText nameEdit;
    EditText addressEdit;
    EditText phoneEdit;
    Button saveButton;
    /**
     * Location taken from the profile's corporate record; it stays null when no profile or
     * corporate record was passed, and is sent as is.
     */
    String lbs;

    public static void startForResult(Activity activity, int requestCode, int entry, VoCorporateProfile profile) {
        Intent intent = new Intent(activity, TicketCreateActivity.class);
        intent.putExtra(EXTRA_ENTRY, entry);
        intent.putExtra(EXTRA_PROFILE, profile);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(this);
        nameEdit.setHint("店铺名称");
        root.addView(nameEdit);
        addressEdit = new EditText(this);
        addressEdit.setHint("店铺地址");
        root.addView(addressEdit);
        phoneEdit = new EditText(this);
        phoneEdit.setHint("联系电话");
        root.addView(phoneEdit);
        saveButton = new Button(this);
        saveButton.setText("提交");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(saveButton);
        setContentView(root);
        // A missing profile, or one without a corporate record, leaves the form empty.
        VoCorporateProfile profile = (VoCorporateProfile) getIntent().getSerializableExtra(EXTRA_PROFILE);
        VoCorporate corporate = profile == null ? null : profile.getCorporate();
        if (corporate != null) {
            nameEdit.setText(corporate.getName());
            addressEdit.setText(corporate.getAddress());
            phoneEdit.setText(corporate.getTelephone());
            lbs = corporate.getLbs();
        }
    }

    void save() {
        final PostTicket ticket = new PostTicket();
        // Values are trimmed before the check, so a name made only of spaces counts as empty.
        ticket.setShopName(nameEdit.getText().toString().trim());
        ticket.setAddress(addressEdit.getText().toString().trim());
        ticket.setTelephone(phoneEdit.getText().toString().trim());
        ticket.setLbs(lbs);
        // Only the shop name is required; address and phone may go out empty.
        if (TextUtils.isEmpty(ticket.getShopName())) {
            ToastUtils.showText(this, "请填写店铺名称");
            return;
        }
        final ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        AsyncQueryTask.start(new AsyncQueryTask.Query<NormalResultCode>() {
            @Override
            public NormalResultCode run() throws Exception {
                return model.zhiyueApi.createTicket(ticket);
            }
        }, new AsyncQueryTask.ActionCallback<NormalResultCode>() {
            @Override
            public void onBegin() {
                // The button stays disabled while the request runs, so repeated taps don't send
                // the ticket twice.
                saveButton.setEnabled(false);
            }

            @Override
            public void handle(Exception e, NormalResultCode result, int count) {
                // Re-enabled on every outcome so the user can retry after a failure.
                saveButton.setEnabled(true);
                // Success needs no exception, a result, and result code 0. Anything else shows the
                // server's message when it gives one, otherwise a generic failure text.
                if (e == null && result != null && result.getResult() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showText(TicketCreateActivity.this, result != null && result.getMessage() != null
                            ? result.getMessage() : "提交失败");
                }
            }
        });
    }
}
