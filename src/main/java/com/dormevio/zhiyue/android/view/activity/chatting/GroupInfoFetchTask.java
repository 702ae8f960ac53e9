package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.MpInfoBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Fetches the info (quick phrases) of a chat target before its group chat opens.
 */
final class GroupInfoFetchTask extends AsyncQueryTask<CommonResponseWrapper<MpInfoBvo>> {
    final String targetId;

    GroupInfoFetchTask(String targetId) {
        this.targetId = targetId;
    }

    @Override
    protected CommonResponseWrapper<MpInfoBvo> execute() throws Exception {
        return ZhiyueApplication.getInstance().getModel().mpInfo(targetId);
    }
}
