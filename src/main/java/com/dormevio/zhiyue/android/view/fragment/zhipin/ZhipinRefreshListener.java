package com.dormevio.zhiyue.android.view.fragment.zhipin;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh of the sent-resumes list: tags and rows load again from the first page.
 */
class ZhipinRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ZhipinSendedResumeJobFragment fragment;

    ZhipinRefreshListener(ZhipinSendedResumeJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.next = "0";
        fragment.loadData(false);
    }
}
