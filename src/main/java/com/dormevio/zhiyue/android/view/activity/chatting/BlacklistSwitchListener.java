/*
 * Reacts to the receive-messages switch. Turning it on removes the partner from the blacklist and
 * calls setNotificationStatus(false); turning it off blacklists the partner and calls
 * setNotificationStatus(true). The push switch is clickable only while messages are received.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class BlacklistSwitchListener implements SwitchView.SwitchListener {
    final BlacklistStatusCallback parent;

    BlacklistSwitchListener(BlacklistStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSwitchOn() {
        parent.activity.setBlacklist(false);
        parent.activity.setNotificationStatus(false);
        // 关闭消息免打扰
        parent.activity.pushSwitch.setClickable(true);

    }

    @Override
    public void onSwitchOff() {
        parent.activity.setBlacklist(true);
        parent.activity.setNotificationStatus(true);
        // 开启消息免打扰时让它不可以点击
        parent.activity.pushSwitch.setClickable(false);
    }
}
