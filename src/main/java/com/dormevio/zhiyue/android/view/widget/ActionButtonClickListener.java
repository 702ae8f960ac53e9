/*
 * Toggles the comment bar's extra panel when the action button is tapped. Each click reads the
 * owning controller's input view and activity, so it always acts on the controller's current
 * parts. The extra panel's visibility decides which branch runs. The open branch changes the
 * emotion and voice panels, the panel container and the keyboard, while the close branch changes
 * only the extra panel and its button.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Action button of the comment bar: opens the extra panel (closing the emotion and voice panels and
 * the keyboard), or closes it when it is open.
 */
@NBSInstrumented
class ActionButtonClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; on each click its inputView and activity fields are read fresh.
     */
    final CommentInputController owner;

    ActionButtonClickListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CuttInputView inputView = owner.inputView;
        // Only VISIBLE counts as open, so an INVISIBLE or GONE extra panel is opened.
        if (inputView.extraPanel.getVisibility() == View.VISIBLE) {
            // Closing leaves panelContainer and the other panels as they are.
            inputView.extraPanel.setVisibility(View.GONE);
            inputView.extraButton.setSelected(false);
        } else {
            // The keyboard is hidden before the panels change, so it is not up together with the
            // extra panel.
            KeyboardUtils2.setSoftInputHidden(inputView.inputText, owner.activity, true);
            inputView.emotionPanel.setVisibility(View.GONE);
            inputView.voicePanel.setVisibility(View.GONE);
            // The container is switched on here because CuttInputView.setup leaves it GONE.
            inputView.panelContainer.setVisibility(View.VISIBLE);
            inputView.extraPanel.setVisibility(View.VISIBLE);
            inputView.extraButton.setSelected(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
