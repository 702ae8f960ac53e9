/*
 * Handles the answer to a blacklist-status lookup for the chat partner and wires the
 * receive-messages switch to it. On failure only a toast and a log entry follow, so the switch
 * gets no listener and keeps its earlier enabled flag.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

class BlacklistStatusCallback extends RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> {

    final ChattingSettingRongCloundActivity activity;

    BlacklistStatusCallback(ChattingSettingRongCloundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
        Logger.e("ChattingSettingRongCloundActivity", "getBlacklistStatus onSuccess : " + blacklistStatus.getValue());

        // The switch is on only for NOT_IN_BLACK_LIST; any other status turns it off, so "on"
        // means messages from this partner are received.
        activity.receiveMsgSwitch.setState(blacklistStatus.equals(RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST));
        activity.receiveMsgSwitch.setOnStateChangedListener(new BlacklistSwitchListener(this));
        activity.receiveMsgSwitch.setEnabled(true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showRes(activity.getActivity(), R.string.get_fail);

        Logger.e("ChattingSettingRongCloundActivity", "getBlacklistStatus onError : " + errorCode.getValue() + "  Message: " + errorCode.getMessage());
    }
}
