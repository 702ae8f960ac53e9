/*
 * Handles a user's application for a local service through one dialog. Taps on a service row or a
 * status both lead to showApplyDialog with a service id, unless the status says it was already
 * applied for. Each of the dialog's two action buttons first has SubmitPhoneClickListener check
 * the phone field and then calls start(). One sends a code to contactPhone; the other submits the
 * name, phone and code. contactPhone is the state these steps share, so it has to be set through
 * setContactPhone before either start() reads it.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

/**
 * Applying for a local service: a dialog takes the applicant's name and phone, sends a code to the
 * phone and submits the application with the code.
 */
public class LocalServiceController {

    /**
     * Goes on once the contact phone is entered.
     */
    public interface LocalServiceCallback {
        void start();
    }

    /**
     * Used for the dialog, its inflater and every toast.
     */
    final Context context;
    final ZhiyueModel zhiyueModel;
    /**
     * Holds the dialog built most recently. The close button dismisses whatever this field holds
     * at the moment of the tap.
     */
    Dialog applyDialog;
    /**
     * Read when start() runs, not when the dialog is built, so both the send and the submit steps
     * use the latest value set.
     */
    String contactPhone;

    public LocalServiceController(Context context) {
        this.context = context;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    final void setContactPhone(String phone) {
        this.contactPhone = phone;
    }

    /**
     * A service row opens the apply dialog for that service.
     */
    final void onServiceClick(ServiceList.DataBean.ArticlesBean.LocalServiceBean bean) {
        // The id is turned into text and parsed back. Text that is not a number, such as "abc",
        // becomes service id 0.
        showApplyDialog(toLong(String.valueOf(bean.getServiceId())));
    }

    /**
     * Status 0 means not applied yet, which opens the apply dialog; any other status is told.
     */
    final void onStatusClick(int status, long serviceId) {
        // For example, onStatusClick(1, 7) shows the toast and opens no dialog.
        if (status == 0) {
            showApplyDialog(serviceId);
        } else {
            ToastUtils.showToast(context, "已申请该服务");
        }
    }

    /**
     * Service ids may come as text; one that is not a number gives 0.
     */
    private static long toLong(String serviceId) {
        try {
            return Long.parseLong(serviceId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showApplyDialog(final long serviceId) {
        // Every call builds a new dialog and replaces the one the field held before.
        applyDialog = new Dialog(context, R.style.normal_dialog);
        View body = LayoutInflater.from(context).inflate(R.layout.dialog_local_service_apply, null);
        final RelativeLayout rootLayout = (RelativeLayout) body.findViewById(R.id.rl_dlsa_root);
        final EditText nameInput = (EditText) body.findViewById(R.id.et_dlsa_name);
        AutoHideSoftInputEditView phoneInput = (AutoHideSoftInputEditView) body.findViewById(R.id.et_dlsa_phone);
        final EditText codeInput = (EditText) body.findViewById(R.id.et_dlsa_code);
        body.findViewById(R.id.tv_dlsa_send_code).setOnClickListener(
                new SubmitPhoneClickListener(this, phoneInput, new LocalServiceCallback() {
                    @Override
                    public void start() {
                        // The code is sent to the phone held at tap time, and the result goes to
                        // DeleteResultCallback.
                        new SendSmsTask(LocalServiceController.this, contactPhone)
                                .setCallback(new DeleteResultCallback(LocalServiceController.this)).execute();
                    }
                }));
        body.findViewById(R.id.tv_dlsa_submit).setOnClickListener(
                new SubmitPhoneClickListener(this, phoneInput, new LocalServiceCallback() {
                    @Override
                    public void start() {
                        String name = nameInput.getText().toString();
                        String code = codeInput.getText().toString();
                        // A blank code stops the submit with a toast before any request is sent.
                        // The name is sent without any check.
                        if (StringUtils.isBlank(code)) {
                            ToastUtils.showToast(context, "请填写验证码");
                            return;
                        }
                        // rootLayout is passed on so that the result callback can reach the
                        // dialog's views.
                        new ApplyServiceTask(LocalServiceController.this, serviceId, name, contactPhone, code)
                                .setCallback(new ApplySubmitResultCallback(LocalServiceController.this, rootLayout)).execute();
                    }
                }));
        body.findViewById(R.id.iv_dlsa_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyDialog.dismiss();
            }
        });
        applyDialog.setContentView(body);
        applyDialog.show();
    }
}
