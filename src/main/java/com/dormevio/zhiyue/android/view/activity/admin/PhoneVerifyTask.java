/*
 * Asynchronous query that passes the phone number and verification code to the model's
 * telVerifyCode call. It stores the response in the holder's result for the attached
 * PhoneVerifyCallback.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import org.apache.http.HttpException;

class PhoneVerifyTask extends AsyncQueryTask<CommonResponseWrapper<String>> {
    final PhoneVerifyClickListener owner;
    final String phone;
    final String verifyCode;


    PhoneVerifyTask(PhoneVerifyClickListener owner, String phone, String verifyCode) {
        this.owner = owner;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<String>>.QueryHolder qHolder) throws HttpException, ApiException {
        // HttpException and ApiException are not caught here; they propagate out of query to the
        // task base class.
        qHolder.result = owner.activity.zhiyueModel.telVerifyCode(phone, verifyCode);
    }
}
