/*
 * Handles the follow button on another user's profile. Anonymous users are sent to login with
 * request code 2 and nothing is followed. Otherwise FollowTask asks UserFollowManager to follow
 * the header's user as TYPE_USER, and FollowResult turns the follow button off while the request
 * runs. On success it marks the header as following and redraws the button.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Follow: a signed-in user follows the profile's user; others log in first.
 */
@NBSInstrumented
class ReviewAction implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    ReviewAction(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (header.zhiyueModel.isUserAnonymous()) {
            // The request code 2 comes back to the header's activity when login finishes. This
            // click does not resume the follow.
            VipLoginActivity.launchForResultDefault(header.activity, 2);
        } else {
            new FollowTask(header).setCallback(new FollowResult(header)).execute();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    static class FollowTask extends AsyncQueryTask<ActionMessage> {
        final OtherUserInfoHeaderView header;

        FollowTask(OtherUserInfoHeaderView header) {
            this.header = header;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.ResultHolder result) throws Exception {
            result.result = header.zhiyueModel.getUserFollowManager().follow(UserFollowManager.TYPE_USER, header.userId);
        }
    }

    static class FollowResult implements AsyncQueryTask.ActionCallback<ActionMessage> {
        final OtherUserInfoHeaderView header;

        FollowResult(OtherUserInfoHeaderView header) {
            this.header = header;
        }

        @Override
        public void onBegin() {
            // Blocks repeat taps while the request is in flight, so one tap sends exactly one
            // follow.
            header.followLayout.setClickable(false);
        }

        @Override
        public void handle(Exception e, ActionMessage result, int count) {
            // Turned back on for both success and failure, so a failed follow can be tried again.
            header.followLayout.setClickable(true);
            if (e == null && result != null && result.getCode() == 0) {
                // The flag is set before updateFollowButton, which redraws the button from the
                // header's state.
                header.isFollowing = true;
                header.updateFollowButton();
            } else {
                ToastUtils.showToast(header.activity, "关注失败");
            }
        }
    }
}
