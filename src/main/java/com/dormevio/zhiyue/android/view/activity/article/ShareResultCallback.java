/*
 * After a share completes, raises the article's share count by one and refreshes the share
 * display. If the returned message carries a Reward, it then shows a reward prompt with the
 * experience and points. Anonymous users get the share-reward dialog, and everyone else, including
 * when no user is loaded, gets a sign-in style dialog.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.vip.SigninDialog;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class ShareResultCallback implements ShareHelper.ShareCallback {

    final ArticleForumActivity activity;

    ShareResultCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareComplete(ActionMessage am) {
        // The count update needs both the article and its stat. It runs before the reward checks,
        // so it still happens when am or its reward is null.
        if (activity.article != null && activity.article.getStat() != null) {
            activity.updateShareState();
            activity.article.getStat().setShareCount(activity.article.getStat().getShareCount() + 1);
            activity.refreshShareCount();
        }
        if (am == null) {
            return;
        }
        final Reward reward = am.getReward();
        if (reward == null) {
            return;
        }
        User user = activity.zhiyueModel.getUser();
        // A null user falls into the else branch, the same as a signed-in one.
        if (user != null && user.isAnonymous()) {
            CuttDialog.showShareRewardDialog(activity, "立即领取", reward.getExp(),
                    reward.getScore());

        } else {
            new SigninDialog(activity, null).showSignin(
                    "分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());

        }
    }
}
