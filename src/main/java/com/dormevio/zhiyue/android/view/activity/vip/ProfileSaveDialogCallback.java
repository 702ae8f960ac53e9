/*
 * When the profile-saved dialog is dismissed, reports RESULT_OK to the caller and finishes the
 * registration profile activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

class ProfileSaveDialogCallback implements SignInGetDialog.GetDismissListener {

    private final UserProfileSaveCallback parent;

    ProfileSaveDialogCallback(UserProfileSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismissed() {
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }
}
