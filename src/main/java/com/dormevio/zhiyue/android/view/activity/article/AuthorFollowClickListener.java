/*
 * Follows the article's author from the follow button. A logged-out reader is sent to the login
 * screen instead. Otherwise the button is made unclickable while the follow request runs through
 * AsyncQueryTask. The callback then re-enables the button and, when the reply code is 0, marks the
 * button selected and sets the page's creator as followed; otherwise it shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The follow button next to the article's author: a logged-out reader is sent to log in, anyone
 * else follows the author; on success the button shows the followed state.
 */
class AuthorFollowClickListener implements View.OnClickListener {

    final ArticleForumActivity activity;
    final String authorId;

    AuthorFollowClickListener(ArticleForumActivity activity, String authorId) {
        this.activity = activity;
        this.authorId = authorId;
    }

    @Override
    public void onClick(final View v) {
        if (activity.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.launchLogin(activity, false);
            return;
        }
        // Blocks repeat taps while the request is in flight.
        v.setClickable(false);
        AsyncQueryTask.start(new AsyncQueryTask.Query<ActionMessage>() {
            @Override
            public ActionMessage run() throws Exception {
                return activity.zhiyueModel.getUserFollowManager().follow(UserFollowManager.TYPE_USER, authorId);
            }
        }, new AsyncQueryTask.ActionCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage result, int count) {
                // Re-enabled before the finishing check, so the button never stays locked.
                v.setClickable(true);
                if (activity.isFinishing()) {
                    return;
                }
                // Success needs no exception, a reply, and code 0. A failure with no reply shows
                // the fixed fallback text instead of the server's message.
                if (e == null && result != null && result.getCode() == 0) {
                    v.setSelected(true);
                    if (activity.creator != null) {
                        activity.creator.setFollowing(1);
                    }
                } else {
                    activity.showToast(result != null ? result.getMessage() : "关注失败");
                }
            }
        });
    }
}
