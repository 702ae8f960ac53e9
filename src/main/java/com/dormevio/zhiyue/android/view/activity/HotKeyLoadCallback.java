/*
 * Fills the hot-word list when the hot-word load finishes, and does nothing when it begins.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Shows the hot words, or keeps their block hidden when there are none.
 */
class HotKeyLoadCallback implements AsyncQueryTask.ActionCallback<List<String>> {

    final SquareSearchActivity activity;

    HotKeyLoadCallback(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, List<String> words, int count) {
        // A closing screen's views are left alone.
        if (activity.isFinishing()) {
            return;
        }
        // An error, a null list or an empty one all hide the block, and count is not read.
        if (e == null && words != null && !words.isEmpty()) {
            activity.hotWordAdapter.setData(words);
            activity.hotLayout.setVisibility(View.VISIBLE);
        } else {
            activity.hotLayout.setVisibility(View.GONE);
        }
    }
}
