/*
 * Scroll listener that LoadMoreController attaches to its list; it links Glide image loading for
 * the activity to the list's scroll state.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

class GlideScrollListener implements LoadMoreListView.OnScrollListener {

    final LoadMoreController controller;

    final Activity activity;

    GlideScrollListener(LoadMoreController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // image requests are paused while the list moves and resumed once it stops
        switch (scrollState) {


            // Finger drags and flings both pause, so only the idle state resumes loading.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                Glide.with(activity).pauseRequests();
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                Glide.with(activity).pauseRequests();

                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                Glide.with(activity).resumeRequests();

                break;
            default:
                break;

        }

    }

    /**
     * Per-frame position updates are ignored; only state changes act.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
