/*
 * Makes the right list and the left adapter's selection follow the first visible row of the list
 * this listener watches. It acts only while the fragment's userTouching flag is set, which
 * ExactPushTouchListener does.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.widget.AbsListView;

class ExactPushScrollListener implements AbsListView.OnScrollListener {

    final ExactPushFragment exactPushFragment;

    ExactPushScrollListener(ExactPushFragment exactPushFragment) {
        this.exactPushFragment = exactPushFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips scroll callbacks when the flag is clear, such as after a left-list tap has cleared
        // it.
        if (!exactPushFragment.userTouching) {
            return;
        }
        exactPushFragment.rightListView.smoothScrollToPosition(firstVisibleItem);
        exactPushFragment.leftAdapter.selectItem(firstVisibleItem);
    }
}
