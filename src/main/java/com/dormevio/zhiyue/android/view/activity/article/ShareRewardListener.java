/*
 * Share completion handler for the question-answers screen. When the server reply carries a
 * reward, anonymous users get a claim-reward dialog and other users get a sign-in-style dialog
 * showing the experience and points. The article's share count then goes up by one locally,
 * whether or not a reward came back.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.vip.SigninDialog;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Share completion listener
 */
class ShareRewardListener implements ShareHelper.ShareCallback {

    final ArticleQuestionAnswersActivity activity;

    ShareRewardListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareComplete(ActionMessage result) {
        if (result != null) {
            Reward reward = result.getReward();
            if (reward != null) {
                User user = activity.zhiyueModel.getUser();
                // A null user takes the else branch and sees the signed-in dialog.
                if (user != null && user.isAnonymous()) {
                    CuttDialog
                            .showRewardDialog(activity, "立即领取", reward.getExp(), reward.getScore());
                } else {
                    SigninDialog signinDialog = new SigninDialog(activity, null);
                    signinDialog.showSignin("分享成功", "经验+", reward.getExp(),
                            "积分+", reward.getScore());
                }
            }
        }

        // Runs even when result is null, so the count grows on every completed share; for example,
        // 7 becomes 8.
        if (activity.article != null && activity.article.getStat() != null)
            activity.article.getStat().setShareCount(activity.article.getStat().getShareCount() + 1);
    }

}
