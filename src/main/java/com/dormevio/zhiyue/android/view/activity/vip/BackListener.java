/*
 * Back callback from the message adapter that hides the message center's comment input by calling
 * hideCommentInput on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class BackListener implements MessageAdapter.BackCallback {
  final VipMessageCenterActivity activity;

  BackListener(VipMessageCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBack() {
    activity.hideCommentInput();
  }
}
