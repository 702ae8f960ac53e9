package com.dormevio.zhiyue.android.view.activity;

import android.app.Dialog;

/**
 * The usual screen of the app: the frame of FrameActivityBase plus the dialogs a screen keeps open
 * while it works (dialog, progressDialog), closed with the screen.
 */
public class FrameActivity extends FrameActivityBase {

    @Override
    protected void onDestroy() {
        dismissQuietly(dialog);
        dismissQuietly(progressDialog);
        super.onDestroy();
    }

    private static void dismissQuietly(Dialog d) {
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }
}
