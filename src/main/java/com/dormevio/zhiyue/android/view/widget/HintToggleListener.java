/*
 * Checkbox listener that swaps the input hint, but only while appendToOriginal is set. Checking
 * saves the current hint in statusText and shows a supplementary-content hint. Unchecking restores
 * the saved hint.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

class HintToggleListener implements CompoundButton.OnCheckedChangeListener {
    final CommentInputController owner;

    HintToggleListener(CommentInputController controller) {
        owner = controller;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (owner.appendToOriginal) {
            if (checked) {
                // remember the current hint so it can be restored when unchecked
                owner.statusText = owner.inputView.editText.getHint().toString();

                owner.inputView.editText.setHint("补充内容");
            } else {
                if (StringUtils.isNotBlank(owner.statusText)) {
                    owner.inputView.editText.setHint(owner.statusText);
                } else {
                    // A blank saved hint falls back to the reply-owner string resource.
                    owner.inputView.editText.setHint(owner.activity.getString(R.string.hint_reply_owner));
                }
            }
        }
    }
}
