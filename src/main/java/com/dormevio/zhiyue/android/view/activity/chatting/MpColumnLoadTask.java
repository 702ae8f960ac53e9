/*
 * Background query that puts the controller model's getMpColumn response into the holder; the
 * task's callback then receives the wrapped column data or the thrown exception.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class MpColumnLoadTask extends AsyncQueryTask<CommonResponseWrapper<MpColumnBvo>> {
    final ChattingTaskListActivityController controller;

    MpColumnLoadTask(ChattingTaskListActivityController controller) {
        this.controller = controller;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<MpColumnBvo>>.QueryHolder holder) throws Exception {
        holder.result = this.controller.zhiyueModel.getMpColumn();
    }
}
