/*
 * Keeps the anonymity value on activity.draft in step with the anonymity switch. Turning the
 * switch off writes an empty value. Turning it on writes "1" only if the anonymity dialog has
 * already been shown. Otherwise the switch is handed to showAnonymityDialog and the draft is left
 * unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

class TougaoAutoSaveAnonymityCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveAnonymityCheckListener(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (!z) {
            this.activity.anonymousSwitch.setChecked(false);
            // The draft is created lazily so the value can be stored before any draft exists.
            if (this.activity.draft == null) {
                this.activity.draft = new TougaoDraft();
            }
            this.activity.draft.setIsAnonymity("");
        } else if (this.activity.anonymityDialogShown) {
            if (this.activity.draft == null) {
                this.activity.draft = new TougaoDraft();
            }
            this.activity.draft.setIsAnonymity("1");
            this.activity.anonymousSwitch.setChecked(true);
        } else {
            this.activity.showAnonymityDialog(this.activity.anonymousSwitch, z);
        }
    }
}
