/*
 * Async callback for loading the user's groups: onBegin shows the header progress view, and handle
 * hides it in every case. It then either shows a load_fail toast or passes the result to the
 * activity's showGroups.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the loaded groups, or tells the user the load failed.
 */
class ConfirmCancelClickListener implements AsyncQueryTask.ActionCallback<DiscoverMyGroups> {
    final DiscoverGroupNewActivity activity;

    ConfirmCancelClickListener(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void handle(Exception e, DiscoverMyGroups result, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(android.view.View.GONE);
        // An exception and a null result are handled alike, so showGroups is never called with
        // null.
        if (e != null || result == null) {
            ToastUtils.showToast(activity, R.string.load_fail);
            return;
        }
        activity.showGroups(result);
    }
}
