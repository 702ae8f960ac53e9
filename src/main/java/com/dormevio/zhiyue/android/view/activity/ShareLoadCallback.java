package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Shows the app's logo once its share data is in, and lets it share the app.
 */
class ShareLoadCallback implements AsyncQueryTask.ActionCallback<SocialShare> {

    final AboutActivity activity;

    ShareLoadCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, SocialShare share, int count) {
        if (e != null || share == null || activity.isFinishing()) {
            return;
        }
        activity.imageLoader.displayImage(share.getImage(), activity.logoView);
        activity.logoView.setOnClickListener(new LogoClickListener(activity, share));
    }
}
