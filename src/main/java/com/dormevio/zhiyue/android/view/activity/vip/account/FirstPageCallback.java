package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.LoadCallback;

/**
 * One page of the balance history. The first page (firstPage true) replaces the rows, a next page
 * appends; the page's cursor decides whether more can be loaded ("-1" or blank: no more).
 */
class FirstPageCallback implements LoadCallback {

    final RemainingListActivity activity;
    final boolean firstPage;

    FirstPageCallback(RemainingListActivity activity, boolean firstPage) {
        this.activity = activity;
        this.firstPage = firstPage;
    }

    public void onBegin() {
    }

    public void onLoaded(Exception e, AccountHistory history) {
        activity.listView.onRefreshComplete();
        if (e != null || history == null) {
            ToastUtils.showError(activity, e);
            return;
        }
        if (firstPage) {
            activity.list.clear();
        }
        if (history.getItems() != null) {
            activity.list.addAll(history.getItems());
        }
        activity.adapter.notifyDataSetChanged();
        activity.pageCursor = history.getNext();
        activity.updateLoadMore(StringUtils.isNotBlank(activity.pageCursor) && !"-1".equals(activity.pageCursor));
    }
}
