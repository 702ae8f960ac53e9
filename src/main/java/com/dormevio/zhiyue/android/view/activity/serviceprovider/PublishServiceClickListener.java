package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

/**
 * The owner's empty service list: publish a first service in the product editor, with no category
 * chosen yet.
 */
class PublishServiceClickListener implements View.OnClickListener {

    final ServiceListActivity activity;

    PublishServiceClickListener(ServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ServiceProductEditActivity.startWithCategory(activity, "", "");
    }
}
