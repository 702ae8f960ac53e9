/*
 * Loads the Mp info wrapper for one target id from the application model, the same result type
 * that the phrase list callbacks in this package accept.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

final class MpInfoFetchTask extends AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>> {
    final String targetId;

    MpInfoFetchTask(String targetId) {
        this.targetId = targetId;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>>.QueryHolder holder)
            throws Exception {
        // Exceptions from the model call are not caught here; query declares them, so they
        // propagate to whatever invokes it.
        holder.result = (ZhiyueApplication.getInstance().getModel()
                .mpInfo(targetId));
    }
}
