/*
 * Pauses Glide image requests for the owner's activity while the list is dragged or flung, and
 * resumes them once it comes to rest, so image loading does not run during scrolling.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GlideScrollListener implements LoadMoreListView.OnScrollListener {
    final MessageTabController owner;

    GlideScrollListener(MessageTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(owner.activity).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Idle is the only state that resumes requests. A list left mid-scroll keeps them
                // paused until it settles.
                Glide.with(owner.activity).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(owner.activity).pauseRequests();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
