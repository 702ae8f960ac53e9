/*
 * Runs the corporate uplevel request for one user through the application model and stores the
 * returned NormalResultCode in the query holder for AsyncQueryTask to deliver.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CorporateUplevelTask extends AsyncQueryTask<NormalResultCode> {
    final String userId;

    final MainActivityController controller;

    CorporateUplevelTask(final MainActivityController controller, final String userId) {
        this.controller = controller;
        this.userId = userId;
    }

    @Override
    protected void query(final QueryHolder queryHolder) throws Exception {
        // Exceptions from the model call are not caught here and leave query as thrown.
        queryHolder.result = ZhiyueApplication.getInstance().getModel().corporateUplevel(this.userId);
    }
}
