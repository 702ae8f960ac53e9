/*
 * Phone-call choices for a dialog on ServiceOrderDetailActivity. onCallTelephone dials
 * firstContent and onCallMobile dials secondContent, both through PhoneCallHelper. Each then
 * reports the dialled number together with id to CallRecordApi. The numbers are fixed at
 * construction, so a new listener is needed if they change.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.PhoneCallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ServiceOrderDetailShareListener implements CuttDialog.PhoneCallListener {
    final ServiceOrderDetailActivity activity;
    final String firstContent;
    final String id;
    final String secondContent;

    ServiceOrderDetailShareListener(ServiceOrderDetailActivity activity, String firstContent, String id, String secondContent) {
        this.activity = activity;
        this.firstContent = firstContent;
        this.id = id;
        this.secondContent = secondContent;
    }

    @Override
    public void onCallTelephone() {
        PhoneCallHelper.call(ZhiyueApplication.getInstance().getModel(), this.activity.getActivity(), this.firstContent);
        // The record is sent as soon as PhoneCallHelper.call returns, and no result of that call
        // is checked first.
        new CallRecordApi(ZhiyueApplication.getInstance()).recordCall(this.firstContent, this.id);
    }

    @Override
    public void onCallMobile() {
        PhoneCallHelper.call(ZhiyueApplication.getInstance().getModel(), this.activity.getActivity(), this.secondContent);
        new CallRecordApi(ZhiyueApplication.getInstance()).recordCall(this.secondContent, this.id);
    }
}
