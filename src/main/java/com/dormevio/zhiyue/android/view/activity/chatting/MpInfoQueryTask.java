/*
 * Fetches the Mp info wrapper for one target id through the application model, the result type
 * that the phrase list callbacks take.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

final class MpInfoQueryTask extends AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>> {
    final String targetId;

    MpInfoQueryTask(String targetId) {
        this.targetId = targetId;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>>.QueryHolder holder)
            throws Exception {
        // Nothing is caught here, so any exception from mpInfo leaves query and reaches its
        // caller.
        holder.result = (ZhiyueApplication.getInstance().getModel()
                .mpInfo(targetId));
    }
}
