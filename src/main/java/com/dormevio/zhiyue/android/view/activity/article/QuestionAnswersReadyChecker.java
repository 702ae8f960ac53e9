/*
 * Decides whether the comment input may be used. A logged-in user falls through to the parent's
 * check. Otherwise, the activity is registered on the EventBus and told not to show input on
 * resume. WhatICanDoActivity is then started with code 162 and false is returned.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

import io.rong.eventbus.EventBus;

class QuestionAnswersReadyChecker extends CommentInputController.EmptyReplyListener {

    final ArticleQuestionAnswersActivity activity;

    QuestionAnswersReadyChecker(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isReady() {
        if (!activity.isUserLogin()) {
            // 未登录：先注册事件监听，再打开登录页
            if (!EventBus.getDefault().isRegistered(activity)) {
                // The isRegistered check keeps repeated attempts from registering the activity
                // more than once.
                EventBus.getDefault().register(activity);
            }

            activity.setShowInputOnResume(false);

            WhatICanDoActivity.start(activity, 162, "");
            return false;
        }

        return super.isReady();
    }
}
