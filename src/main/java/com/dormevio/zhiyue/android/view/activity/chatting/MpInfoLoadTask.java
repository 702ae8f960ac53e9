/*
 * Loads the Mp info wrapper for a single target id from the application model, producing the type
 * that the phrase list callbacks consume.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

final class MpInfoLoadTask extends AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>> {
    final String targetId;

    MpInfoLoadTask(String targetId) {
        this.targetId = targetId;
    }

    @Override
    protected void query(AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>>.QueryHolder holder)
            throws Exception {
        // Model errors are left uncaught; the throws clause on query passes them up to its caller.
        holder.result = (ZhiyueApplication.getInstance().getModel()
                .mpInfo(targetId));
    }
}
