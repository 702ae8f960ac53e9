/*
 * Fetches the controller user's job posts in the background by calling zhipinJobPosts with the
 * fixed argument "0". A failure is not rethrown: it is stored in queryState.e and logged, and
 * result stays unset.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class JobListLoadTask extends AsyncQueryTask<CommonResponseWrapper<List<JobBvo>>> {
    JobListLoadTask(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<List<JobBvo>>>.QueryState queryState) throws Exception {
try {
    queryState.result = controller.zhiyueModel.zhipinJobPosts(controller.userId, "0");
    return;
} catch (Exception exception) {
        Exception exception1 = exception;
        queryState.e = exception1;
        Logger.e("CorporateHomeLoadController", "getList error ", exception1);
    }

    }
}
