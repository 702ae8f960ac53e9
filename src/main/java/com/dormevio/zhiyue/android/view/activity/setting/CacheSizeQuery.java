/*
 * Background query that reads the total cache size from the app's download manager into the task
 * result; any exception it throws leaves query and goes to AsyncQueryTask.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CacheSizeQuery extends AsyncQueryTask<Long> {
    final SettingActivity activity;
    CacheSizeQuery(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    protected void query(AsyncQueryTask<Long>.QueryResult result) throws Exception {
        result.result = activity.app.getDownloadManager().getCacheSize();
    }
}
