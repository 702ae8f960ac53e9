/*
 * Checks the contact phone typed into the given input before a local-service flow goes on. A blank
 * entry shows a toast asking for a phone number. Otherwise the text is stored on the controller
 * and the supplied callback's start is invoked.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitPhoneClickListener implements View.OnClickListener {
    final LocalServiceController controller;
    final AutoHideSoftInputEditView phoneInput;
    final LocalServiceController.LocalServiceCallback callback;

    SubmitPhoneClickListener(LocalServiceController localServiceController, AutoHideSoftInputEditView autoHideSoftInputEditView, LocalServiceController.LocalServiceCallback localServiceCallback) {
        this.controller = localServiceController;
        this.phoneInput = autoHideSoftInputEditView;
        this.callback = localServiceCallback;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The text is taken exactly as typed, without trimming.
        String phone = this.phoneInput.getText().toString();
        if (StringUtils.isBlank(phone)) {
            ToastUtils.showToast(this.controller.context, "请填写联系电话");
        } else {
            // The phone is stored before start runs, so anything the callback reads from the
            // controller already sees the new value.
            this.controller.setContactPhone(phone);
            this.callback.start();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
