/*
 * Query task that fetches groups for the given user ids through the message fragment's model; its
 * result is meant for a callback such as ZhipinMpGroupsCallback.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Map;

class ZhipinMpGroupsTask extends AsyncQueryTask<CommonResponseWrapper<Map<String, MpGroupsItem>>> {
    final ZhipinMessageFragment messageFragment;
    final private String userIds;

    ZhipinMpGroupsTask(ZhipinMessageFragment messageFragment, String ids) {
        this.messageFragment = messageFragment;
        this.userIds = ids;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        try {
            // A failure is stored in queryResult.e and logged instead of being thrown, so result
            // stays unset for that run.
            queryResult.result = messageFragment.zhiyueModel.zhipinMpGroups(userIds);
        } catch (Exception e) {
            queryResult.e = e;
            Logger.e("ZhipinMessageFragment", "loadZhipinMpGroups error ", e);
        }
    }
}
