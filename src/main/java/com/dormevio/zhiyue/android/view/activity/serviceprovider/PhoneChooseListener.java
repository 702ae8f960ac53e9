package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

/**
 * The provider has a mobile and a landline: the chosen one (0 mobile, 1 landline) is called and
 * the call recorded for the product.
 */
class PhoneChooseListener implements DialogInterface.OnClickListener {

    final ServiceEvaluateListActivity activity;
    final String mobile;
    final String telephone;

    PhoneChooseListener(ServiceEvaluateListActivity activity, String mobile, String telephone) {
        this.activity = activity;
        this.mobile = mobile;
        this.telephone = telephone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phone = which == 0 ? mobile : telephone;
        CallHelper.call(ZhiyueApplication.getInstance().getModel(), activity.getActivity(), phone);
        new CallRecordApi(ZhiyueApplication.getInstance()).recordCall(phone, activity.productMeta.getProduct_id());
        dialog.dismiss();
    }
}
