package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;

/**
 * "Retry" on the failed-load view: everything loads again from the first page.
 */
class LoadFailedRetryListener implements LoadFailedView.RetryListener {
    final ZhipinSendedResumeJobFragment fragment;

    LoadFailedRetryListener(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.next = "0";
        fragment.loadData(true);
    }
}
