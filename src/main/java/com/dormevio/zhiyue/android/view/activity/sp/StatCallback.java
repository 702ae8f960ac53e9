/*
 * Applies the result of a like-status lookup for one service item to the detail screen by setting
 * activity.liked and redrawing the like state.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.task.LikeStatusTask;

import java.util.Map;

class StatCallback implements LikeStatusTask.ResultCallback {
    final SpItem item;
    final SpDetailActivity activity;

    StatCallback(SpDetailActivity activity, SpItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Map<String, String> result) {
        if (e == null && result != null) {
            // The result maps item ids to status strings, and only "1" counts as liked, so a
            // missing id or any other value yields false. On an error or a null result, liked and
            // the displayed state stay as they were.
            String stat = result.get(item.getId());
            activity.liked = "1".equals(stat);

            activity.bindLikeState(item, activity.liked);
        }
    }
}
