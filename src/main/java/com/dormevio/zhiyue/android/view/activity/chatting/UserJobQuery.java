/*
 * A query task that fetches job posts from the chat activity's model, passing the model's current
 * user id and the fixed argument "0". Any exception is caught, stored in the result's e field and
 * logged, so query itself never throws, unlike MpInfoQuery.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class UserJobQuery extends AsyncQueryTask<CommonResponseWrapper<List<JobBvo>>> {

    final ChattingRongCloundActivity activity;

    UserJobQuery(ChattingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<List<JobBvo>>>.QueryResult result) throws Exception {
        try {
            result.result = activity.zhiyueModel.zhipinJobPosts(activity.zhiyueModel.getUserId(), "0");
        } catch (Exception e) {
            result.e = e;
            Logger.e("ChattingRongCloundActivity", "loadUserJob error ", e);
        }
    }
}
