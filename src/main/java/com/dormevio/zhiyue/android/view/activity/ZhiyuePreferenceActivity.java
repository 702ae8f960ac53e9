package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.preference.PreferenceActivity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * The base of the app's settings screens (a PreferenceActivity), with the helpers the other
 * screens have: the activity itself and short messages.
 */
public class ZhiyuePreferenceActivity extends PreferenceActivity {

    public Activity getActivity() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

    /**
     * The context downloads report to (their notices and dialogs).
     */
    public Activity getDownloadContext() {
        return this;
    }

    public void showMessage(String text) {
        ToastUtils.show(this, text);
    }
}
