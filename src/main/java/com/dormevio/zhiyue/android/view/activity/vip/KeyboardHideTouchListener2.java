/*
 * Touch listener that calls the keyboard toggle with true for the touched view on each
 * ACTION_DOWN. It returns false so the event is not consumed and the view still handles the touch.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class KeyboardHideTouchListener2 implements View.OnTouchListener {
  final VipCodeLoginController controller;

  KeyboardHideTouchListener2(VipCodeLoginController controller) {
    this.controller = controller;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      KeyboardUtils2.toggleKeyboard(v, controller.activity.getApplicationContext(), true);
    }
    return false;
  }
}
