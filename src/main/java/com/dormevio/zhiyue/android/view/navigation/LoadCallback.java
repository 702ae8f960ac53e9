package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Result of a diversion click report of a feed item; a failure is only logged.
 */
class LoadCallback implements AsyncQueryTask.ActionCallback {
    final ArticleFeedItemView itemView;

    LoadCallback(ArticleFeedItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int index) {
        if (e != null) {
            Logger.e("ArticleFeedItemView", "diversion click report failed ", e);
        }
    }
}
