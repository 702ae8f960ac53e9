/*
 * Query task that loads one page of the mp list through the model, reading mpPageIndex and
 * mpPageSize from the message fragment when the query runs, so values changed before execution
 * take effect.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class ZhipinMpListTask extends AsyncQueryTask<CommonResponseWrapper<List<String>>> {
    final ZhipinMessageFragment messageFragment;

    ZhipinMpListTask(ZhipinMessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    protected void query(QueryResult queryResult) throws Exception {
        try {
            queryResult.result = messageFragment.zhiyueModel.zhipinMpList(messageFragment.mpPageIndex, messageFragment.mpPageSize);
        } catch (Exception e) {
            // The exception is kept in queryResult.e and logged instead of being thrown.
            queryResult.e = e;
            Logger.e("ZhipinMessageFragment", "loadZhipinMpList error ", e);
        }
    }
}
