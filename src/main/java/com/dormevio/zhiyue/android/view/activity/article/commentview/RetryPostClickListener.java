/*
 * Dialog listener that sends the comment as typed and leaves replyHidden unchanged, so msgType
 * follows the reply target and isAppendToOriginal as sendComment decides.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryPostClickListener implements CuttDialog.ClickListener {
    final ArticleCommentInputController controller;

    RetryPostClickListener(ArticleCommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.sendComment();
    }
}
