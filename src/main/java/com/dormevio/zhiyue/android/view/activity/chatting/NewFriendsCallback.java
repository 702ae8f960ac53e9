/*
 * Handles the reply to the new-friends request for NewFriendsActivity. After the base callback has
 * run, it hands the loaded friends to the activity's adapter, or shows a failure toast when no
 * result came back.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

/**
 * Puts the loaded new friends into the list.
 */
class NewFriendsCallback extends com.okhttplib.a.CallbackOk<NewFriendsResultMeta> {
    final NewFriendsActivity activity;

    NewFriendsCallback(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        super.onResponse(response);
        // A finishing screen gets neither a toast nor an adapter update once the user has left it.
        if (activity.isFinishing()) {
            return;
        }
        NewFriendsResultMeta result = response == null ? null : (NewFriendsResultMeta) response.getData();
        if (result == null) {
            ToastUtils.showToast(activity, "获取新朋友失败");
            return;
        }
        activity.adapter.setFriends((java.util.List) result.getFriends());
    }

    @Override
    public Class<NewFriendsResultMeta> parserResultBean() {
        return NewFriendsResultMeta.class;
    }
}
