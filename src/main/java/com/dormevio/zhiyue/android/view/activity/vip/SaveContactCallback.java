package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * Result of saving the second step of the profile ad, as SaveAdCallback handles the first.
 */
class SaveContactCallback extends SaveAdCallback {

    SaveContactCallback(ProfileADEditStep2Activity activity) {
        super(activity);
    }
}
