/*
 * Click handler that appends "@" to the comment text. If the extra panel is visible, it also hides
 * that panel and deselects its button.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MentionClickListener implements View.OnClickListener {
    final CommentInputController owner;

    MentionClickListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.inputView.editText.append("@");
        // The append runs before this check, so "@" is added whether or not the panel was open.
        if (owner.inputView.extraPanel.getVisibility() == View.VISIBLE) {
            owner.inputView.extraPanel.setVisibility(View.GONE);
            owner.inputView.extraButton.setSelected(false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
