/*
 * Global-layout listener on the decor view that decides whether the soft keyboard is open by
 * comparing the visible window height with the decor view's height. When that state changes, it
 * scrolls the owner's root view up by keyboardOffset, or back to zero when the keyboard closes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final VipLoginActivityView owner;
    final View decorView;
    final int keyboardOffset;

    KeyboardLayoutListener2(VipLoginActivityView owner, View decorView,
                            int keyboardOffset) {
        this.owner = owner;
        this.decorView = decorView;
        this.keyboardOffset = keyboardOffset;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r will be populated with the coordinates of your view that area still
        // visible.
        decorView.getWindowVisibleDisplayFrame(r);

        // heightDiff is the visible frame height. For example, 1100 px visible over a 1920 px
        // decor view gives 0.57, which is below 0.8, so the keyboard counts as shown; 1800/1920
        // gives 0.94, which counts as hidden.
        int heightDiff = r.bottom - r.top;
        // 说明是软键盘
        boolean isKeyBoardShow = (double) heightDiff / decorView.getHeight() < 0.8;
        // The view scrolls only when the state flips, so repeated layout passes with the keyboard
        // already open do not call scrollTo again. The owner's keyboardShown flag carries the
        // previous state between calls.
        if (isKeyBoardShow != owner.keyboardShown) {
            if (isKeyBoardShow) {
                owner.rootView.scrollTo(0, keyboardOffset);
            } else {
                owner.rootView.scrollTo(0, 0);
            }
        }
        // Written on every pass so the next layout compares against the latest state.
        owner.keyboardShown = isKeyBoardShow;

    }
}
