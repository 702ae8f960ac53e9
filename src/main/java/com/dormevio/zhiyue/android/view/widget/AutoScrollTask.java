/*
 * Advances the owner's headline pager by one page per tick and always reposts itself through
 * scheduleAutoScroll, so one loop keeps running for each chain started.
 */
package com.dormevio.zhiyue.android.view.widget;

class AutoScrollTask implements Runnable {
    final SecondHandHeadLineView owner;
    final int intervalInMs;

    AutoScrollTask(SecondHandHeadLineView owner, int intervalInMs) {
        this.owner = owner;
        this.intervalInMs = intervalInMs;
    }

    @Override
    public void run() {
        if (owner.pagerAdapter.getCount() > 0) {
            int current = owner.headlinePager.getCurrentItem();
            // A page that moved since the last tick (a swipe) or a finger on the pager resyncs
            // currentPage without advancing. When paused, currentPage still advances but the pager
            // stays put, so the next tick resyncs. The advance wraps, e.g. with 3 pages, 2 goes to
            // (2+1)%3 = 0.
            if (current != owner.currentPage || owner.userTouching) {
                owner.currentPage = current;
            } else {
                owner.currentPage = (owner.currentPage + 1) % owner.pagerAdapter.getCount();
                if (!owner.paused)
                    owner.headlinePager.setCurrentItem(owner.currentPage);
            }

        }
        owner.scheduleAutoScroll(intervalInMs);

    }
}
