/*
 * Fetches one page of home topics in the background: query asks the data model for the app's
 * topics at the given page, and whatever it returns is left in holder.result for the task's
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * @Description: 话题列表异步加载
 */
class TopicQueryTask extends AsyncQueryTask<SpCallHomeTopic> {
    final CallHomeView callHomeView;
    final int page;

    TopicQueryTask(CallHomeView callHomeView, int i) {
        this.callHomeView = callHomeView;
        this.page = i;
    }

    @Override
    protected void query(AsyncQueryTask<SpCallHomeTopic>.Result holder) throws Exception {
        // The page size of 5 is the same threshold updateLoadMore uses to decide whether more
        // pages exist.
        holder.result = this.callHomeView.application.getDataModel().getCallHomeTopic(this.callHomeView.application.getAppId(),this.page, 5);
    }
}
