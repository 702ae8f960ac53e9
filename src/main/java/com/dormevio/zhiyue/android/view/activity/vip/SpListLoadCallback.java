/*
 * Handles the result of a full load of collected items. It first ends the pull-to-refresh state,
 * then on success schedules a badge refresh and replaces the adapter data, logs the outcome, and
 * finally sets hasMore and redraws the list from the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.client.ApiClient.ApiResponse;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.view.task.SpLikeService;

class SpListLoadCallback implements SpLikeService.ListCallback {
    final MyCollectedSpFragment fragment;

    SpListLoadCallback(MyCollectedSpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onListLoaded(Exception e, ApiResponse apiResp, SpItemList list, int first, boolean more_flag) {
        fragment.listView.onRefreshComplete();
        if (e == null) {
            if (list != null) {
                // The Handler is bound to the calling thread's looper, so the badge refresh runs
                // about 10 ms later on that thread, after this method has returned.
                new Handler().postDelayed(new ShowClipRunnable(this), 10);

                fragment.adapter.setData(list.getItems());

                ActivityInjector.logMessage(fragment.context, "load success");
                ActivityInjector.logEvent(fragment.context, "success", apiResp);
            } else {
                ActivityInjector.logMessage(fragment.context, "load unkwon error");
                ActivityInjector.logEvent(fragment.context, "unkown error", apiResp);
            }
        } else {
            ActivityInjector.logEvent(fragment.context, "exception", apiResp);
            // Without an exception message only a log entry is written and no toast is shown.
            if (StringUtils.isNotEmpty(e.getMessage())) {
                ToastUtils.showError(fragment.context, e);
                ActivityInjector.logMessage(fragment.context, "load failed " + e.getMessage());
            } else {
                ActivityInjector.logMessage(fragment.context, "load failed, no exception msg");
            }
        }

        // As in LoadMoreCallback, hasMore takes the inverse of more_flag.
        fragment.hasMore = !more_flag;
        fragment.refreshList(fragment.adapter.getList());
    }
}
