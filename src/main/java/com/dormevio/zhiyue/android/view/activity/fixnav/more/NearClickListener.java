/*
 * Opens an item through the navigator by the item id and name held in the captured ClipItem's
 * meta. The listener is built from a MoreActivity host.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the nearby entry by its item id and name.
 */
@NBSInstrumented
class NearClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;
    final ClipItem clip;

    NearClickListener(MoreActivity.MoreActivityHost host, ClipItem clip) {
        this.activity = host.hostActivity;
        this.navigation = host.navigation;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both values are read from the same meta object at tap time. This is the same call
        // PluginItemClickListener makes from the MoreModule side.
        navigation.openClipItem(clip.getMeta().getItemId(), clip.getMeta().getName());
        NBSActionInstrumentation.onClickEventExit();
    }
}
