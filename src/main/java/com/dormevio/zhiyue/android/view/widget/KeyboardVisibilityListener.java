/*
 * Layout listener that infers whether the soft keyboard is visible. It compares the height of the
 * window's visible frame with the root view's height and reports changes to a KeyboardListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentInputController owner;
    final View rootView;
    final CommentInputController.KeyboardListener listener;

    KeyboardVisibilityListener(CommentInputController controller, View r,
                               CommentInputController.KeyboardListener l) {
        owner = controller;
        rootView = r;
        listener = l;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rect.bottom - rect.top;
        int rootViewHeight = rootView.getHeight();
        int keyboardHeight = rootViewHeight - screenHeight;

        // keyboard is treated as shown when less than 80% of the root view is visible
        boolean visible = (double) screenHeight / rootViewHeight < 0.8;
        // For example, with a 2000 px root view and a 1200 px visible frame, the ratio is 0.6,
        // which is under 0.8, so visible is true and keyboardHeight is 800. The listener fires
        // only when this differs from the stored keyboardVisible.
        if (visible != owner.keyboardVisible) {
            listener.onKeyboardChanged(visible, keyboardHeight, screenHeight);
        }
        owner.keyboardVisible = visible;
    }
}
