/*
 * Allows a send only when the activity's comment_edit_text has text, and reloads the message list
 * after a successful send.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;

/**
 * The message input is ready to send only with some text; a message sent reloads the list.
 */
class CommentInputCallback implements CommentInputController.ReadyAwareListener {
    final ProductMessageListActivity activity;

    CommentInputCallback(ProductMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isReady() {
        CharSequence text = ((TextView) activity.findViewById(R.id.comment_edit_text)).getText();
        // Text of only whitespace counts as empty, and the hint toast tells the user why nothing
        // is sent.
        if (text == null || StringUtils.isBlank(text.toString())) {
            ToastUtils.showToast(activity, R.string.hint_reply_post);
            return false;
        }
        return true;
    }

    @Override
    public void onResult(ActionMessage actionMessage, boolean ok) {
        // A failed send leaves the list as it is.
        if (ok) {
            // Refreshes through the activity's controller instead of adding the message locally.
            activity.controller.refresh();
        }
    }
}
