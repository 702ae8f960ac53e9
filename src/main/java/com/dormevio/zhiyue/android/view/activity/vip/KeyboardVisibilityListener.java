/*
 * Infers the soft keyboard's visibility from layout changes and adjusts the registration profile
 * screen. When the keyboard appears, it scrolls to scrollOffset and hides the footer; when the
 * keyboard goes away, it scrolls back to the top and shows the footer. The last state is kept in
 * the activity's keyboardShown field.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final VipCodeLoginRegestUserInfoActivity activity;
    private final View rootView;
    private final int scrollOffset;

    KeyboardVisibilityListener(VipCodeLoginRegestUserInfoActivity activity, View rootView, int scrollOffset) {
        this.activity = activity;
        this.rootView = rootView;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The keyboard counts as shown when the visible frame is under 80% of the root height. For
        // example, 1000 px visible of 1920 px gives 0.52, which counts as shown.
        boolean isShow = (((double) (r.bottom - r.top) / (double) (rootView.getHeight())) < 0.8);
        // 如果两次状态不同，才进行处理。
        if (isShow != activity.keyboardShown) {
            if (isShow) {
                activity.scrollView.scrollTo(0, scrollOffset);
                activity.footerView.setVisibility(View.INVISIBLE);
            } else {
                activity.scrollView.scrollTo(0, 0);
                activity.footerView.setVisibility(View.VISIBLE);
            }
        }
        activity.keyboardShown = isShow;
    }
}
