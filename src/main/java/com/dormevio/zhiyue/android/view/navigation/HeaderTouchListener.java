/*
 * Touch listener for the menu header list that, once the controller has received a menu action,
 * shows the new-message view on a downward drag and hides it on an upward drag. It keeps the last
 * touch Y between events and always returns false, so the list still handles the touch.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 *  菜单头部的触摸事件
 */
class HeaderTouchListener implements LoadMoreListView.OnTouchEventListener {
    int lastY;

    HeaderTouchListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
        lastY = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller.menuActionReceived) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    Logger.d("首页header", "lastY=" + lastY);
                    int cY = (int) event.getY();// 获取当前位置
                    // A move of 2 pixels or less changes nothing; with lastY 100, a cY of 103
                    // shows the view and a cY of 97 hides it.
                    if ((cY - lastY) > 2) { // 移动超过一定距离
                        controller.newMsgView.setVisibility(View.VISIBLE);
                    } else if ((cY - lastY) < -2) {
                        controller.newMsgView.setVisibility(View.GONE);
                    }
                    Logger.d("首页header", "cY=" + cY);
                    lastY = cY; // 记录当前位置
                    break;

                case MotionEvent.ACTION_DOWN:
                    // lastY starts at 0, so a move with no prior down event compares against 0.
                    lastY = (int) event.getY();// 记录位置
                    break;
            }
        }
        return false;
    }

    final DistrictMenuWithFeedController controller;
}
