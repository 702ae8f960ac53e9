/*
 * Query task that asks the model to send an SMS code to the typed number and stores the response
 * in the result holder, where SendSmsCallback receives it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import org.apache.http.HttpException;

class SendSmsTask extends AsyncQueryTask<CommonResponseWrapper<String>> {
    final SendSmsClickListener parent;

    SendSmsTask(SendSmsClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void query(
            AsyncQueryTask<CommonResponseWrapper<String>>.QueryResult resultHolder)
            throws HttpException, ApiException {
        // The number is read from the field when the query runs, not captured when the click was
        // checked.
        resultHolder.result = parent.activity.zhiyueModel.telSendSms(parent.phoneInput.getText().toString());
    }
}
