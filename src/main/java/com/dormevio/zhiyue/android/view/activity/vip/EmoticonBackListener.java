/*
 * Back handler for the emoticon text field. It calls the keyboard toggle with true on the text
 * view, hides the start_comment view, and asks the comment input to restore its input.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonBackListener implements EmoticonTextEdit.BackHandler {
  final VipMessageCenterActivity activity;

  EmoticonBackListener(VipMessageCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBack() {
    KeyboardUtils2.toggleKeyboard(
        activity.findViewById(R.id.text), activity.getActivity(), true);
    (activity.findViewById(R.id.start_comment)).setVisibility(View.GONE);
    activity.commentInput.restoreInput();
  }
}
