/*
 * Reports the outcome of clearing a conversation's messages. Either way it re-enables the header
 * right button that ClearMessagesClickListener disabled and shows a success or failure toast. The
 * Boolean result value itself is not read.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

class ClearMessagesCallback extends RongIMClient.ResultCallback<Boolean> {

    final ClearMessagesClickListener parent;

    ClearMessagesCallback(ClearMessagesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        parent.activity.findViewById(R.id.btn_header_right_in_generic).setEnabled(true);
        ToastUtils.showRes(parent.activity.getActivity(), R.string.action_success);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        parent.activity.findViewById(R.id.btn_header_right_in_generic).setEnabled(true);
        ToastUtils.showRes(parent.activity.getActivity(), R.string.action_fail);
    }
}
