package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * One page of the list from the fragment's offset: in category mode the jobs the user applied to
 * (or chatted or called about, by type), in job mode the resumes the user's jobs received.
 */
class ZhipinDataLoadTask extends AsyncQueryTask<MixFeedBvo> {
    final ZhipinSendedResumeJobFragment fragment;
    final boolean showLoading;
    final String offset;

    ZhipinDataLoadTask(ZhipinSendedResumeJobFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
        this.offset = fragment.next == null ? "0" : fragment.next;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        String counts = String.valueOf(ZhipinSendedResumeJobFragment.PAGE_SIZE);
        String op = fragment.type == null ? "0" : fragment.type;
        try {
            if (fragment.pageType == 1) {
                result.result = fragment.zhiyueModel.zhipinJobHis(counts, offset, op);
            } else {
                result.result = fragment.zhiyueModel.zhipinResumeHis(counts, offset, op);
            }
        } catch (Exception e) {
            result.e = e;
            Logger.e("ZhipinSendedResumeJob", "load list error ", e);
        }
    }
}
