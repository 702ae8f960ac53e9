/*
 * Closes the results screen at once, without stepping back through the web history as
 * ResultBackClickListener does.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * Leaves the results.
 */
class ResultCancelClickListener implements View.OnClickListener {

    final SquareSearchResultActivity activity;

    ResultCancelClickListener(SquareSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
