package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Load-more at the end of the sent-resumes list: asks for the next page unless a refresh runs.
 */
class ZhipinLoadMoreListener implements LoadMoreListView.LoadMoreCallback {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinLoadMoreListener(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canLoadMore() {
        if (fragment.isRefreshing()) {
            return false;
        }
        fragment.requestJobs(false);
        return true;
    }
}
