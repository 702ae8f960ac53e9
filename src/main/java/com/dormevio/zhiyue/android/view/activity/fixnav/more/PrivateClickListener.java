/*
 * Opens the captured item's meta through the navigator with the true flag. This is the same call
 * ArticleClickListener makes with a bare ClipMeta.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the private clip through the navigator, like ClipFirstClickListener.
 */
@NBSInstrumented
class PrivateClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;
    final ClipItem clip;

    PrivateClickListener(MoreModule.MoreAdapter host, ClipItem clip) {
        this.activity = host.activity;
        this.navigation = host.navigation;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The meta is taken from the ClipItem on each tap, not stored separately.
        navigation.openClip(clip.getMeta(), true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
