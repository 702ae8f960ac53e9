/*
 * Runs after a share finishes. It logs a share success event with the given source and raises the
 * local share count by one. When the server's reply carries a reward, it shows that reward in one
 * of two dialogs depending on the current user.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.vip.SigninDialog;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

class QuestionAnswersShareCallback implements ShareHelper.ShareCallback {

    final ArticleQuestionAnswersActivity activity;

    final String shareSource;

    QuestionAnswersShareCallback(ArticleQuestionAnswersActivity activity, String shareSource) {
        this.activity = activity;
        this.shareSource = shareSource;
    }

    @Override
    public void onShareComplete(ActionMessage actionMessage) {
        ActionLogger actionLogger = new ActionLogger();
        actionLogger.logView(ActionLogger.ShareSource.SHARE,
                ActionLogger.ModuleName.SUCCESS,
                shareSource,
                ActionLogger.ClickEvent.ARTICLE, "",
                activity.getArticleId(),
                "");

        // The count is raised before the reply is checked, so it grows even when actionMessage is
        // null.
        if (activity.article != null && activity.article.getStat() != null) {
            activity.article.getStat().setShareCount(activity.article.getStat().getShareCount() + 1);
        }

        // Without a reply or a reward there is nothing more to show, so the method ends after the
        // log and the count update.
        if (actionMessage == null) {
            return;
        }

        Reward reward = actionMessage.getReward();
        if (reward == null) {
            return;
        }

        User user = activity.zhiyueModel.getUser();
        // Only a non-null anonymous user gets the claim dialog; a null user takes the sign-in
        // dialog branch, as does any logged-in user.
        if (user != null && user.isAnonymous()) {
            CuttDialog.showRewardDialog(activity, "立即领取", reward.getExp(), reward.getScore());
        } else {
            SigninDialog dialog = new SigninDialog(activity, null);
            dialog.showSignin("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
        }
    }

}
