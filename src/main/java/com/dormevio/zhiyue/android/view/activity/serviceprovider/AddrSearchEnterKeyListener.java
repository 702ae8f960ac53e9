/*
 * Opens the POI list in the search activity when Enter is pressed in the view this listener is
 * attached to.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.KeyEvent;
import android.view.View;

/**
 * 按下回车键监听.
 */
class AddrSearchEnterKeyListener implements View.OnKeyListener {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditAddrSearchActivity activity;

  /**
   * Constructor.
   * 
   * @param activity
   *          Outer activity instance.
   */
  AddrSearchEnterKeyListener(ServiceProductEditAddrSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only ACTION_DOWN counts, so one press triggers showPoiList once and the key release does not
    // trigger it again.
    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
      activity.showPoiList();
    }
    // Returning false leaves the event unconsumed, so the view's own key handling still runs.
    return false;
  }

}
