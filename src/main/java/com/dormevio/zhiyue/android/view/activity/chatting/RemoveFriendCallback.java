/*
 * Handles the server's reply to deleting a new friend. A reply with code 0 removes the row at the
 * stored position from the adapter, and any other outcome shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

/**
 * Removes the entry from the list once the server has removed it.
 */
class RemoveFriendCallback extends com.okhttplib.a.CallbackOk<ActionMessage> {
    final NewFriendsActivity.FriendsAdapter adapter;
    final int position;

    RemoveFriendCallback(NewFriendsActivity.FriendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        ActionMessage message = response == null ? null : (ActionMessage) response.getData();
        if (message != null && message.getCode() == 0) {
            adapter.removeItem(position);
        } else {
            // A reply with a non-zero code shows the server's own message; a missing reply falls
            // back to a fixed failure text.
            ToastUtils.showToast(adapter.context, message != null ? message.getMessage() : "删除失败");
        }
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        return ActionMessage.class;
    }
}
