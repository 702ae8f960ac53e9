/*
 * Drives the discovery page load on screen. The header progress shows when the query task begins
 * and hides when it ends; then either a failure toast appears or the result goes to the activity's
 * showData.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the loaded discovery page, or tells the user it failed.
 */
class DiscoverLoadCallback implements AsyncQueryTask.ActionCallback<DiscoverDiscover> {
    final DiscoverDiscoverActivity activity;

    DiscoverLoadCallback(DiscoverDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, DiscoverDiscover result, int count) {
        // Hidden before the check, so the spinner goes away on success and on failure alike.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null || result == null) {
            ToastUtils.showToast(activity, R.string.load_fail);
            return;
        }
        activity.showData(result);
    }
}
