/*
 * Dialog listener that sets the controller's replyHidden flag and then sends, so the draft is
 * built with msgType 1 and the send result gets the hidden-reply label.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForcePostClickListener implements CuttDialog.ClickListener {
    final ArticleCommentInputController controller;

    ForcePostClickListener(ArticleCommentInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The flag stays set on the controller after this send.
        controller.replyHidden = true;
        controller.sendComment();
    }
}
