/*
 * Runs the job application request for one job id as an AsyncQueryTask. It stores either the
 * server result or the caught exception in the query result, for the callback to read.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobActionResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class JobApplyTask extends AsyncQueryTask<JobActionResult> {
    final ArticleForumActivity activity;
    final long jobId;

    JobApplyTask(final ArticleForumActivity activity,long jobId){
        super();
        this.activity = activity;
        this.jobId = jobId;
    }

    @Override
    protected void query(AsyncQueryTask<JobActionResult>.QueryResult queryResult) throws Exception {
        try {
            // The numeric id is sent as its decimal string, so 1024 becomes "1024".
            queryResult.result = activity.zhiyueModel.zhipinJobApply(jobId+"");
        } catch (Exception ex) {
            queryResult.e = ex;
            Logger.e("ArticleActivityView", "JobApply error ", ex);
        }
    }
}
