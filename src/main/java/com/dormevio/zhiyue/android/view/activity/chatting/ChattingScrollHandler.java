/*
 * Moves the controller's navigation pager to the page number carried in each message, with smooth
 * scrolling, and from page 1 schedules a return to page 0.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.os.Handler;
import android.os.Message;

class ChattingScrollHandler extends Handler {

    final ChattingTaskListActivityController controller;

    ChattingScrollHandler(ChattingTaskListActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        boolean smoothScroll = true;
        controller.navigationPager.setCurrentItem(msg.what, smoothScroll);
        // Only what of 1 or below 0 falls through; e.g. what 1 shows page 1, then queues what 0 on
        // controller.handler 1500 ms later.
        if (msg.what == 0 || msg.what > 1) {
            return;
        }

        Message m = Message.obtain();
        m.what = 0;
        controller.handler.sendMessageDelayed(m, 1500);
    }
}
