/*
 * Forwards the list controller's load events to the resume fragment: an availability report
 * reloads its data, and a load-more request fetches the next resume page.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class ZhipinJobResumeRefreshListener implements LoadMoreController.LoadMoreCallback {

    final ZhipinJobResumeFragment resumeFragment;

    ZhipinJobResumeRefreshListener(ZhipinJobResumeFragment resumeFragment) {
        this.resumeFragment = resumeFragment;
    }

    @Override
    public void onLoadMoreAvailable(boolean haveMore) {
        // haveMore is not checked, so every call reloads.
        resumeFragment.loadData();
    }

    @Override
    public void onLoadMore(List<Object> loadMores) {

        // 上拉加载更多
        resumeFragment.loadResumeList(false);

    }

}
