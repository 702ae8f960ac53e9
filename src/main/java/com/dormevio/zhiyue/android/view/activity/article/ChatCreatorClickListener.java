/*
 * Handles a click on the chat button of a job article. It records the click, sends anonymous users
 * to login, and then does one of two things: it applies for the job and opens a private chat with
 * the job's creator, or it asks the user for a resume.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ChatCreatorClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ChatCreatorClickListener(final ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the login check, so taps by anonymous users are counted too.
        activity.trackJobApply(activity.article.getJobInfo().getCreator() + "");
        // 登录状态检查
        if (activity.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(activity.getActivity());
            return;
        }

        // The resume flag must be exactly 1. A null user or any other flag value shows the resume
        // dialog instead.
        if (activity.zhiyueModel.getUser() != null
                && activity.zhiyueModel.getUser().getResume() == 1) {
            activity.jobApply(activity.article.getJobInfo().getJobId(), 1);
            String coperation = "";
            if (activity.article.getJobInfo().getCorporate() != null) {
                coperation = activity.article.getJobInfo().getCorporate().getName();
            }
            ChattingLauncher.startPrivateFetchChatting(
                    activity.getActivity(), coperation, activity.article.getJobInfo().getCreator() + "");
        } else {
            CuttDialog.showResumeDialog(activity.getActivity(), activity.article.getId(), 1);
        }
    }
}
