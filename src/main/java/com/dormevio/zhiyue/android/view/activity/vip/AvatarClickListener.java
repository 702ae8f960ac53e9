/*
 * Holds the avatar url given at construction and, on click, opens the image viewer from the
 * header's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The profile's avatar: shows it full size.
 */
@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;
    final String icon;

    AvatarClickListener(OtherUserInfoHeaderView header, String icon) {
        this.header = header;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A blank or null url opens nothing.
        if (StringUtils.isNotBlank(icon)) {
            java.util.List<String> images = new java.util.ArrayList<String>();
            images.add(icon);
            // The viewer gets a one-item list starting at index 0, plus the screen width in pixels
            // from the activity's display metrics.
            ImageViewerLauncher.show(header.activity, images, 0,
                    header.activity.getResources().getDisplayMetrics().widthPixels);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
