/*
 * A click listener that closes the activity it was built with, reporting RESULT_CANCELED to the
 * screen that started it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.view.View;

/**
 * Leaves the screen without a choice.
 */
class CancelClickListener implements View.OnClickListener {

    final Activity activity;

    CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before finish so the caller receives the cancelled result.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
