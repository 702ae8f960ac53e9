/*
 * Fans out list scroll events. Each onScroll goes to the optional outer callback, the
 * ScrollRecorder, the adapter's pause and resume, and the owner's tabController with the adapter's
 * scroll position. Scroll state changes pause Glide image requests for the page's activity while
 * the list moves and resume them when it comes to rest.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollRecorder;

class ScrollListener implements LoadMoreListView.OnScrollListener {
    final ForumListController owner;
    /**
     * May be null; onScroll checks before forwarding.
     */
    final LoadMoreListView.OnScrollListener scrollCallback;
    final ScrollRecorder scrollRecorder;
    final CardViewContext page;

    ScrollListener(ForumListController owner, LoadMoreListView.OnScrollListener scrollCallback, ScrollRecorder scrollRecorder, CardViewContext page) {
        this.owner = owner;
        this.scrollCallback = scrollCallback;
        this.scrollRecorder = scrollRecorder;
        this.page = page;
    }

    @Override
    public void onScroll(
            AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount) {
        if (scrollCallback != null) {
            scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }

        scrollRecorder.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);

        // Any first visible index above 1 pauses the adapter. For example, index 2 pauses it,
        // while 0 or 1 resumes it. One of the two calls runs on every scroll event, not only when
        // the index crosses that boundary.
        if (firstVisibleItem > 1) {
            owner.adapter.onPause();
        } else {
            owner.adapter.onResume();
        }
        // Read on every event but used only when a tabController exists. It is passed along with a
        // null final argument.
        int bottom = owner.adapter.getScrollPosition();
        if (owner.tabController != null) {
            owner.tabController.onScrolled(view, firstVisibleItem,
                    visibleItemCount, totalItemCount,
                    bottom, null);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Returns before any Glide call when the context's activity is null or finishing.
        Activity act = (Activity) page.getContext();
        if (act == null || act.isFinishing()) {
            return;
        }
        // Any other state value leaves Glide as it is.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with(act).resumeRequests();
                break;
            // Touch scroll and fling both pause requests. Only idle resumes them.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(act).pauseRequests();

                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(act).pauseRequests();
                break;
        }
    }

}
