/*
 * Maps each vertical scroll offset to a header state from 0 to 5 by testing the controller's
 * thresholds from highest to lowest. It then passes the state and the offset to updateHeader.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

class HeaderScrollListener implements VerticalScrollView.ScrollChangeListener {

    final HeaderScrollController controller;

    HeaderScrollListener(HeaderScrollController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollChanged(VerticalScrollView scrollView, int l, int t,
                                    int oldl, int oldt) {
        // Offsets below threshold1, including negative ones, stay at 0. Example: t = 330 reaches
        // threshold3 (320) but not threshold4 (340), so it gives state 3. The horizontal and old
        // offsets are ignored.
        int state = 0;
        if (t >= controller.threshold5) {
            state = 5;
        } else if (t >= controller.threshold4) {
            state = 4;
        } else if (t >= controller.threshold3) {
            state = 3;
        } else if (t >= controller.threshold2) {
            state = 2;
        } else if (t >= controller.threshold1) {
            state = 1;
        }
        controller.updateHeader(state, t);
    }
}
