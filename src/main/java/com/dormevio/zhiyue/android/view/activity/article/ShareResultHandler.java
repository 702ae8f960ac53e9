/*
 * Reacts to the server's answer after a share is recorded, reaching the article activity through
 * the ShareSnsListener it was created for. On code 0 it clears the article's entry in the share
 * manager, raises the displayed share count by one, and shows a reward dialog when the response
 * carries a reward.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.view.activity.vip.SigninDialog;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ShareResultHandler implements AsyncQueryTask.ActionCallback {
    final ShareSnsListener shareSnsListener;

    ShareResultHandler(final ShareSnsListener shareSnsListener){
        this.shareSnsListener = shareSnsListener;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception ex, Object actionResult, int actionType) {
        // Casts the untyped result to ActionMessage before handling it.
        handleResult(ex, (ActionMessage)actionResult, actionType);
    }


    public void handleResult(Exception ex, ActionMessage result, int actionType) {
        if (ex == null && result != null) {
            if (result.getCode() == 0) {
                // The count is changed locally, so 7 becomes 8, and refreshShareCount redraws it
                // without reloading the article.
                if (shareSnsListener.activity.article != null && shareSnsListener.activity.article.getStat() != null) {
                    shareSnsListener.activity.shareSNSManager.clear(shareSnsListener.activity.article.getId());
                    shareSnsListener.activity.article.getStat().setShareCount(shareSnsListener.activity.article.getStat()
                            .getShareCount() + 1);
                    shareSnsListener.activity.refreshShareCount();
                }
                if (result != null) {
                    Reward reward = result.getReward();
                    // The reward dialog does not depend on the article check, so it can show even
                    // when the article or its stats are null.
                    if (reward != null) {
                        new SigninDialog(shareSnsListener.activity, null).showSignin("分享成功", "经验+", reward.getExp(), "积分+", reward.getScore());
                    }
                }
            }
        }
    }
}
