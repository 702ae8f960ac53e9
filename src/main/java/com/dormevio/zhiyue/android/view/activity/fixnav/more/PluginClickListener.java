/*
 * Opens a URL through the navigator, passing the clip meta's URL, id, name and template in that
 * order. The activity and navigator come from the MoreModule adapter at construction.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the plugin clip's URL with its id, name and template.
 */
@NBSInstrumented
class PluginClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;
    final ClipItem clip;

    PluginClickListener(MoreModule.MoreAdapter host, ClipItem clip) {
        this.activity = host.activity;
        this.navigation = host.navigation;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All four values are read from the one meta object at tap time, so they always describe
        // the same clip.
        navigation.openUrl(clip.getMeta().getUrl(), clip.getMeta().getId(), clip.getMeta().getName(), clip.getMeta().getTemplate());
        NBSActionInstrumentation.onClickEventExit();
    }
}
