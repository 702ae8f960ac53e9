package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen.
 */
class CloseClickListener implements View.OnClickListener {

    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
