package com.dormevio.zhiyue.android.view.badge;

import android.view.View;
import android.widget.ImageView;

/**
 * A dot badge: the image shows while the count is above 0.
 */
public class ImageViewWrapper implements BadgeTask.Target {

    final ImageView view;

    public ImageViewWrapper(ImageView view) {
        this.view = view;
    }

    @Override
    public void show(int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
