/*
 * Sends one app-status report in a background query. The status string built in onActivityStarted
 * is passed to the model's appAppStatusChange. Nothing is sent when the application instance or
 * its model is null.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AppStatusChangeTask extends AsyncQueryTask<String> {
    final AppLifecycleCallbacks callback;
    final String status;
    AppStatusChangeTask(AppLifecycleCallbacks callback, String status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    protected void query(QueryContext queryContext) throws Exception {
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getModel() != null) {
            ZhiyueApplication.getInstance().getModel().appAppStatusChange(status);
        }
    }
}
