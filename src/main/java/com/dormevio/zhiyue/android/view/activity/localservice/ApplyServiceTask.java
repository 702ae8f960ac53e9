/*
 * Background query that submits an application for one local service. It keeps the service id,
 * name, phone and code given at construction, and when run asks the controller's model to apply,
 * storing the reply as the task result.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ApplyServiceTask extends AsyncQueryTask<DeleteServiceResult> {
    final LocalServiceController controller;
    final String phone;
    final String name;
    final String code;
    final long serviceId;

    /**
     * The arguments arrive as service id, name, phone, code, so the phone is the fourth argument
     * even though its field is declared first.
     */
    ApplyServiceTask(LocalServiceController localServiceController, long j, String str, String str2, String str3) {
        this.controller = localServiceController;
        this.serviceId = j;
        this.name = str;
        this.phone = str2;
        this.code = str3;
    }

    @Override
    protected void query(AsyncQueryTask<DeleteServiceResult>.QueryResult queryResult) throws Exception {
        queryResult.result = this.controller.zhiyueModel.applyService(this.serviceId, 2, this.name, this.phone, this.code);
    }
}
