/*
 * Global layout listener that infers whether the soft keyboard is showing from the window's
 * visible frame. It scrolls the controller's phone and code layouts to match. The detected state
 * is kept in the controller's busy flag, and scrolling happens only when that flag changes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final VipCodeLoginController controller;
  final View rootView;
  final int fullScroll;
  final int keyboardScroll;

  KeyboardLayoutListener(
      VipCodeLoginController controller, View rootView, int fullScroll, int keyboardScroll) {
    this.controller = controller;
    this.rootView = rootView;
    this.fullScroll = fullScroll;
    this.keyboardScroll = keyboardScroll;
  }

  @Override
  public void onGlobalLayout() {
    Rect r = new Rect();
    rootView.getWindowVisibleDisplayFrame(r);
    int screenHeight;
    screenHeight = r.bottom - r.top;
    // Example: a visible height of 1100 over a root height of 1600 gives about 0.69, which counts
    // as keyboard shown.
    double rate = (double) screenHeight / rootView.getHeight();

    // A visible frame below 80% of the root height means the soft keyboard is shown
    boolean newVal = rate < 0.8;
    if (newVal != controller.busy) {
      if (newVal) {
        // Example: with fullScroll 1500 and a visible height of 1100, the phone layout scrolls up
        // by 400. If the frame is at least fullScroll tall, it does not move.
        int offset = fullScroll - screenHeight;
        if (offset > 0) {
          controller.phoneContentLayout.scrollTo(0, offset);
        }
        controller.codeContentLayout.scrollTo(0, keyboardScroll);
      } else {
        controller.phoneContentLayout.scrollTo(0, 0);
        controller.codeContentLayout.scrollTo(0, 0);
      }
    }
    controller.busy = newVal;
  }
}
