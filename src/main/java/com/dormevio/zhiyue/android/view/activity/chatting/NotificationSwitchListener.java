/*
 * Maps the push switch to the activity's notification setting with an inverted flag: switching on
 * calls setNotificationStatus(false), and switching off calls setNotificationStatus(true).
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class NotificationSwitchListener implements SwitchView.SwitchListener {
    final NotificationStatusCallback parent;

    NotificationSwitchListener(NotificationStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSwitchOn() {
        parent.activity.setNotificationStatus(false);
    }

    @Override
    public void onSwitchOff() {
        parent.activity.setNotificationStatus(true);
    }
}
