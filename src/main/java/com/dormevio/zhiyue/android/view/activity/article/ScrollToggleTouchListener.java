/*
 * Shows the article controller when the finger moves down the list and hides it when the finger
 * moves up, comparing each move with the previous touch Y. It stores that Y in the activity's
 * scaleRatio field. For example, a down at 300 and then a move to 310 gives 10 > 0, so the
 * controller is shown and 310 becomes the new reference.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 控制屏幕点击事件
 */
class ScrollToggleTouchListener implements LoadMoreListView.OnTouchEventListener {
    final ArticleForumActivity activity;

    ScrollToggleTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取当前触摸动作
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //初始化手指所点击的坐标值
                activity.scaleRatio = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //手指移动时的Y轴坐标
                float currY = event.getY();
                // A move with no vertical change, difference 0, counts as upward and hides the
                // controller.
                if (currY - activity.scaleRatio > 0) {
                    //向下移动时，将上半部分显示出来
                    activity.articleController.setVisibility(View.VISIBLE);
                } else {
                    //否则将上半部分隐藏起来
                    activity.articleController.setVisibility(View.GONE);
                }
                activity.scaleRatio = currY;
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the list still scrolls and handles the
        // touch itself.
        return false;
    }
}
