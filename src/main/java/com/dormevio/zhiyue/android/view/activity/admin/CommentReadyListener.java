package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView2;

/**
 * A comment can be sent only once the previewed article has been published and loaded. A sent
 * comment clears the input; a failure shows the server's message.
 */
class CommentReadyListener implements CommentInputController.ReadyAwareListener {
    final TougaoPreviewActivity activity;
    final CommentInputView2 inputView;

    CommentReadyListener(TougaoPreviewActivity activity, CommentInputView2 inputView) {
        this.activity = activity;
        this.inputView = inputView;
    }

    @Override
    public boolean isReady() {
        return activity.article != null;
    }

    @Override
    public void onResult(ActionMessage actionMessage, boolean success) {
        if (success) {
            inputView.clearReplyState();
        } else if (actionMessage != null) {
            ToastUtils.show(activity, actionMessage.getMessage());
        }
    }
}
