/*
 * Handles the result of the badge query. It shows the badge on the fragment's activity only when
 * the count stored under "zhipin-resumes-1" is above zero. An exception, a null result or a
 * missing key does nothing.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.badge.BadgeDisplay;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Map;

class BadgeCallback implements AsyncQueryTask.ActionCallback {
    final ZhipinJobResumeFragment fragment;


    BadgeCallback(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Exception exception, Object result, int query_id) {
        // This is an unchecked cast, so the paired task must produce a Map<String, Integer>, as
        // BadgeLoader does.
        showBadgeIfNew(exception, (Map<String, Integer>) result, query_id);
    }

    public void showBadgeIfNew(Exception exception, Map<String, Integer> result, int query_id) {
        if (exception == null && result != null) {
            if (result.containsKey("zhipin-resumes-1")) {
                Logger.d("ZhipinJobResumeFragment", "getZhipinBadge  containsKey zhipin-resumes-1 : " + String.valueOf(result.get("zhipin-resumes-1")));
                // For example, a count of 3 shows the badge and a count of 0 leaves it hidden.
                if (result.get("zhipin-resumes-1") > 0) {
                    BadgeDisplay.showBadge(fragment.getActivity());
                }
            }
        }
    }
}
