/*
 * Keeps the anonymity switch and the draft's anonymity flag in step: turning off always clears the
 * flag, while turning on first shows a dialog unless the activity's pending flag is already set.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class AnonymitySwitchListener implements SwitchView.SwitchListener {

    final PostArticleActivity activity;

    AnonymitySwitchListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchOn() {
        // When the pending flag is false, only the dialog is shown, and neither the switch nor the
        // draft changes here.
        if (!activity.anonymityPending) {
            activity.showAnonymityDialog(activity.anonymitySwitch);
        } else {
            // The draft is created lazily so the flag can be stored even before any draft exists.
            if(activity.draft == null){
                activity.draft = new TougaoDraft();
            }
            activity.draft.setIsAnonymity("1");
            activity.anonymitySwitch.setState(true);
        }

    }

    @Override
    public void onSwitchOff() {
        activity.anonymitySwitch.setState(false);
        if(activity.draft == null){
            activity.draft = new TougaoDraft();
        }
        activity.draft.setIsAnonymity("");
    }
}
