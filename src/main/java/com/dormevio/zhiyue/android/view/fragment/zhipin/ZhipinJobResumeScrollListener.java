/*
 * Passes the resume list's scroll position to the resume fragment's handleScroll; scroll state
 * changes are ignored.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ZhipinJobResumeScrollListener implements LoadMoreListView.OnScrollListener {
    final ZhipinJobResumeFragment resumeFragment;

    ZhipinJobResumeScrollListener(ZhipinJobResumeFragment resumeFragment) {
        this.resumeFragment = resumeFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All four arguments go through unchanged, so the fragment sees the raw first visible,
        // visible and total item counts.
        resumeFragment.handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
