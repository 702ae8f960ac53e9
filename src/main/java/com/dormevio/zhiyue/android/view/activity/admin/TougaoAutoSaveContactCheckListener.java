/*
 * Maps the contact switch to activity.contactMode. The mode is 1 when the switch is on and a phone
 * number is known, and 0 when the switch is off.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.utils.StringUtils;

class TougaoAutoSaveContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveContactCheckListener(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // With no phone number, the contact editor is opened with the arguments true and 5,
            // and the switch is set back off. This way contactMode only becomes 1 once a phone
            // number is on file.
            if (StringUtils.isEmpty(this.activity.tel)) {
                TougaoContactEditActivity.startEditorWithContact(this.activity.getActivity(), true, 5);
                this.activity.contactSwitch.setChecked(false);
                return;
            }
            this.activity.contactMode = 1;
            return;
        }
        this.activity.contactMode = 0;
    }
}
