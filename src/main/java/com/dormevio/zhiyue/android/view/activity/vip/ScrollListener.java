/*
 * Scroll callback that, unless the owner is standalone, passes the scroll on through notifyScroll
 * and updates the title alpha from the old and new vertical offsets.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

class ScrollListener implements VerticalScrollView.ScrollChangeListener {
    @Override
    public void onScrollChanged(VerticalScrollView v, int x, int y, int oldx, int oldy) {
        if (!owner.standalone) {
            v.notifyScroll();
            owner.updateTitleAlpha(oldy, y);
        }
    }
    
    final VipCenterController owner;
    
    ScrollListener(VipCenterController owner) {
        this.owner = owner;
    }
}
