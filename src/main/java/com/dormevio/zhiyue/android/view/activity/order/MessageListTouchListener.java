/*
 * Touch hook of the load-more message list that hides the keyboard of the text input on each
 * ACTION_DOWN.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Touching the message list puts the keyboard away; the touch goes on to the list.
 */
class MessageListTouchListener implements LoadMoreListView.OnTouchEventListener {
    final ProductMessageListActivity activity;

    MessageListTouchListener(ProductMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The null check guards the event; returning false in every case leaves the touch
        // unconsumed, so the list still handles it.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(activity.findViewById(R.id.text));
        }
        return false;
    }
}
