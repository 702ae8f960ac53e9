/*
 * Background query that asks the controller's model to send an SMS to the phone number given at
 * construction. The model's reply becomes the task result, which uses the same result type as the
 * apply task.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SendSmsTask extends AsyncQueryTask<DeleteServiceResult> {
    final LocalServiceController controller;
    final String phone;

    SendSmsTask(LocalServiceController localServiceController, String str) {
        this.controller = localServiceController;
        this.phone = str;
    }

    @Override
    protected void query(AsyncQueryTask<DeleteServiceResult>.QueryResult queryResult) throws Exception {
        queryResult.result = this.controller.zhiyueModel.sendSms(this.phone);
    }
}
