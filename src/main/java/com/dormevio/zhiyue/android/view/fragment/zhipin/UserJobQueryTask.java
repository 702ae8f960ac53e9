/*
 * Query task that fetches the current user's job posts from zhiyueModel and returns the result or
 * the failure through the QueryResult holder.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class UserJobQueryTask extends AsyncQueryTask<CommonResponseWrapper<List<JobBvo>>> {
    final ZhipinMessageFragment fragment;

    UserJobQueryTask(ZhipinMessageFragment zhipinMessageFragment) {
        this.fragment = zhipinMessageFragment;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<List<JobBvo>>>.QueryResult output) throws Exception {
        try {
            // Exceptions are caught, logged and stored in output.e, so query itself does not
            // throw, and output.result stays unassigned on failure.
            output.result = this.fragment.zhiyueModel.zhipinJobPosts(this.fragment.zhiyueModel.getUserId(), "0");
        } catch (Exception e) {
            output.e = e;
            Logger.e("ZhipinMessageFragment", "loadUserJob error ", e);
        }
    }
}
