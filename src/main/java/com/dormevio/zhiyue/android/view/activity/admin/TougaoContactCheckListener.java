/*
 * Maps the contact switch on TougaoActivity to activity.mark. The mark is 0 when the switch is off
 * and 1 when it is on and a phone number is known.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.utils.StringUtils;

class TougaoContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TougaoActivity activity;

    TougaoContactCheckListener(TougaoActivity tougaoActivity) {
        this.activity = tougaoActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Unchecked sets mark 0. Checked with no phone opens the contact editor and leaves mark
        // unchanged.
        if (!z) {
            this.activity.mark = 0;
        } else if (StringUtils.isEmpty(this.activity.tel)) {
            // Unlike the auto-save variant, the switch is not turned back off after opening the
            // editor.
            TougaoContactEditActivity.startEditorWithContact(this.activity.getActivity(), true, 5);
        } else {
            this.activity.mark = 1;
        }
    }
}
