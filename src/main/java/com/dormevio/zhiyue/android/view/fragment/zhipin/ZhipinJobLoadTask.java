/*
 * Fetches the signed-in user's posted jobs in the background, using the fragment's model; a
 * failure is stored on the result rather than thrown.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * The jobs the user posted, for the job tags.
 */
class ZhipinJobLoadTask extends AsyncQueryTask<CommonResponseWrapper<List<JobBvo>>> {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinJobLoadTask(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Catching here hands the exception to the callback through result.e, with result.result
        // left unset, instead of failing the task.
        try {
            result.result = fragment.zhiyueModel.zhipinJobPosts(fragment.zhiyueModel.getUserId(), "0");
        } catch (Exception e) {
            result.e = e;
            Logger.e("ZhipinSendedResumeJob", "load jobs error ", e);
        }
    }
}
