/*
 * Retry listener for the load-failed view; when the user retries, it runs the fragment's loadData
 * again.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;

class RefreshListener implements LoadFailedView.RetryListener {


    final ZhipinJobResumeFragment fragment;

    RefreshListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadData();
    }
}
