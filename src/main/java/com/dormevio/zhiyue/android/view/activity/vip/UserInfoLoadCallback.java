/*
 * Handles the result of loading a profile user. Failure shows a toast and the load-failure view.
 * Success updates the title and replaces the activity's UserInfoAdapter, built with the type
 * string "released", then starts its data load unless getCodeBlackList is true for that user.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.feed.UserInfoAdapter;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;

class UserInfoLoadCallback implements UserLoadTask.UserLoadCallback {
    final OtherUserInfoActivity activity;

    UserInfoLoadCallback(OtherUserInfoActivity otherUserInfoActivity) {
        this.activity = otherUserInfoActivity;
    }

    @Override // com.dormevio.zhiyue.android.view.task.UserLoadTask.UserLoadCallback
    public void onBeginLoad() {
    }

    @Override // com.dormevio.zhiyue.android.view.task.UserLoadTask.UserLoadCallback
    public void handle(Exception e, User user) {
        if (e != null || user == null) {
            ToastUtils.showToast(this.activity.getActivity(), "加载失败");
            this.activity.loadFailView.setState(View.VISIBLE, false);
            return;
        }
        // When the profile belongs to the current user, the loaded user also replaces the one kept
        // by the user manager.
        if (this.activity.zhiyueModel.isMe(this.activity.userId)) {
            this.activity.zhiyueModel.getUserManager().setUser(user);
        }
        this.activity.titleView.setText(user.getName());
        this.activity.loadFailView.setState(View.GONE, false);
        this.activity.infoAdapter = new UserInfoAdapter(this.activity.getActivity(), this.activity.rootView, this.activity.userId, "released", user);
        this.activity.infoAdapter.setSource(this.activity.sourceFlag);
        // A user with getCodeBlackList true still gets the adapter, but no data load at offset 0
        // is started.
        if (!user.getCodeBlackList()) {
            this.activity.infoAdapter.loadData(0, false);
        }
    }
}
