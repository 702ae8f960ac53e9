package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

/**
 * The provider has a mobile and a landline: the chosen one (0 mobile, 1 landline) is called and
 * the call recorded for the product.
 */
class VipCheckCallback implements DialogInterface.OnClickListener {

    final ServiceDetailInfoActivity activity;
    final String mobile;
    final String landline;

    VipCheckCallback(ServiceDetailInfoActivity activity, String mobile, String landline) {
        this.activity = activity;
        this.mobile = mobile;
        this.landline = landline;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phone = which == 0 ? mobile : landline;
        CallHelper.call(ZhiyueApplication.getInstance().getModel(), activity.getActivity(), phone);
        new CallRecordApi(ZhiyueApplication.getInstance()).record(phone, activity.productId);
        dialog.dismiss();
    }
}
