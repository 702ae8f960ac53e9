package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.View;

/**
 * Search in the nearby screen's search box: the screen opens again with the keyword typed, as the
 * search screen opens it, and this one closes. An empty keyword does nothing.
 */
class AroundSearchSubmitListener implements View.OnClickListener {

    final ServiceAroundActivity activity;

    AroundSearchSubmitListener(ServiceAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        ServiceAroundActivity.start(activity, null, keyword, 2);
        activity.finish();
    }
}
