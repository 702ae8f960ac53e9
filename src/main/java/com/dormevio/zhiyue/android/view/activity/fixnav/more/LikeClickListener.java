/*
 * Each tap is handed to the navigator with the clip given at construction, between the click
 * instrumentation's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Asks the navigator to add the clip, like ClipAddListener.
 */
@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;
    final ClipMeta clipMeta;

    /**
     * The adapter's activity and navigator references are copied here once, so later taps use
     * these copies rather than the adapter's fields.
     */
    LikeClickListener(MoreModule.MoreAdapter host, ClipMeta clipMeta) {
        this.activity = host.activity;
        this.navigation = host.navigation;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The true flag is passed unchanged to the navigator.
        navigation.addClip(clipMeta, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
