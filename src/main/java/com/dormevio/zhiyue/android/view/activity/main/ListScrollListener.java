/*
 * Shows or hides the divider line under the header as the list scrolls. The line stays visible
 * once the list has moved, and at the very top it is visible only in title mode.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ListScrollListener implements LoadMoreListView.OnScrollListener {
    final MainActivityController controller;

    ListScrollListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int i = View.VISIBLE;
        // At the top, the first child's offset decides. With top 0 and isTitleMode false the line
        // becomes GONE; with top -12 it becomes VISIBLE.
        if (firstVisibleItem == 0) {
            View firstVisibleChild = view.getChildAt(0);
            if (firstVisibleChild != null) {
                if (firstVisibleChild.getTop() == 0) {
                    View findViewById = this.controller.findViewById(R.id.line);
                    if (!this.controller.isTitleMode) {
                        i = View.GONE;
                    }
                    findViewById.setVisibility(i);
                    return;
                }
                this.controller.findViewById(R.id.line).setVisibility(View.VISIBLE);
                return;
            }
            // When no child is laid out yet, the line is left as it is.
            return;
        }
        this.controller.findViewById(R.id.line).setVisibility(View.VISIBLE);
    }
}
