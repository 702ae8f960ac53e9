/*
 * Watches raw list touches to detect a downward drag. The down position is stored on the owner,
 * and each later move below it calls the adapter's onPullDown.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class TouchListener implements LoadMoreListView.OnTouchEventListener {
    final ForumListController owner;

    TouchListener(ForumListController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveDist = event.getY() - owner.touchStartY;
                // A positive distance means the finger is below where it went down, so onPullDown
                // fires on every such move event, not once per gesture.
                if (moveDist > 0) {
                    owner.adapter.onPullDown();
                }
        }
        return false;
    }
}
