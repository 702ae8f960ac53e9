package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Load-more before the first page came in: there is nothing to continue yet.
 */
class ZhipinLoadMoreTrigger implements LoadMoreListView.LoadMoreCallback {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinLoadMoreTrigger(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }
}
