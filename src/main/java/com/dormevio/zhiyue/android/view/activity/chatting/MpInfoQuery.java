/*
 * A query task that loads info for the chat activity's target id from the application model and
 * stores it in the task's result holder. Unlike UserJobQuery, it does not catch exceptions from
 * mpInfo, so they propagate out of query.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class MpInfoQuery extends AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>> {

    final ChattingRongCloundActivity activity;

    MpInfoQuery(ChattingRongCloundActivity activity) {
        this.activity = activity;

    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>>.QueryResult result) throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        result.result = app.getModel().mpInfo(activity.targetId);
    }


}
