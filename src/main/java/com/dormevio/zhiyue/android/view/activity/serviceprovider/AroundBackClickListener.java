package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

/**
 * The back button of the nearby screen's search box: closes the screen.
 */
class AroundBackClickListener implements View.OnClickListener {

    final ServiceAroundActivity activity;

    AroundBackClickListener(ServiceAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
