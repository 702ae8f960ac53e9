/*
 * Touch listener that tells a tap from a drag on a FloatFixView and calls handleClick with the
 * type and id given at construction. Down records the time and position, and a move of more than
 * 10 px clears the time. Up counts as a tap only if less than 200 ms have passed since the
 * recorded time.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

// 监听事件类
    class ShareButtonListener implements View.OnTouchListener {

        private final FloatFixView floatView;
        private final String type;
        private final String id;

        long downTime;
        private float downY;
        private float downX;

        ShareButtonListener(FloatFixView floatView, String type, String id) {
            this.floatView = floatView;
            this.type = type;
            this.id = id;
            downTime = 0;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // 处理按下行为
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // 处理移动行为
                    float moveX = event.getX();
                    float moveY = event.getY();
                    // Compares the squared distance with 100 to avoid a square root. A move of 6
                    // px by 8 px gives 36 + 64 = 100, which is not over the limit, so it is still
                    // a tap.
                    double d = Math.pow(moveX - downX, 2) + Math.pow(moveY - downY, 2);
                    if (d > 100)// 如果大于10，可视为滑动，不进行事件的处理
                        downTime = 0;
                }
                break;
                case MotionEvent.ACTION_UP: {
                    // After a drag downTime is 0, so the elapsed time is the whole clock value and
                    // the click is skipped.
                    if (System.currentTimeMillis() - downTime < 200) {// 如果按下时间小于200ms,则视为点击事件
                        floatView.handleClick(type, id);
                    }
                }
                break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }

    }
