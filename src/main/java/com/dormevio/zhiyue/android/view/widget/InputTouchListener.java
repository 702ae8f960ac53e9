/*
 * Touch listener for the comment box. On every touch event it hides the panels, re-enables the
 * edit text, makes it focusable and focuses it, and may prompt for login.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.task.LoginChecker;

class InputTouchListener implements View.OnTouchListener {
    final CommentInputController owner;

    InputTouchListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.hideAllPanels();
        owner.inputView.editText.setEnabled(true);
        owner.inputView.editText.setFocusable(true);
        owner.inputView.editText.setFocusableInTouchMode(true);
        owner.inputView.editText.findFocus();
        owner.inputView.editText.requestFocus();
        // The prompt runs only when loginPending is false and ensureLoggedIn returns true.
        if (!owner.loginPending && owner.ensureLoggedIn()) {
            LoginChecker.promptLogin(owner.zhiyueModel.getUser(), owner.activity);
        }
        // Returning false lets the edit text's own touch handling run as well.
        return false;
    }
}
