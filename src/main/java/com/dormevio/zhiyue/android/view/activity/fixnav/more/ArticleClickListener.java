/*
 * Opens the captured clip through the navigator when tapped. Either a MoreActivity host or a
 * MoreModule adapter can supply the activity and navigator; both are copied once at construction,
 * so later changes to the owner's fields are not seen.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the clip's article feed.
 */
@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;
    /**
     * The clip to open, fixed for this listener's lifetime.
     */
    final ClipMeta clipMeta;

    ArticleClickListener(MoreActivity.MoreActivityHost host, ClipMeta clipMeta) {
        this.activity = host.hostActivity;
        this.navigation = host.navigation;
        this.clipMeta = clipMeta;
    }

    ArticleClickListener(MoreModule.MoreAdapter host, ClipMeta clipMeta) {
        this.activity = host.activity;
        this.navigation = host.navigation;
        this.clipMeta = clipMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Same call, with the same true flag, as PrivateClickListener makes with a ClipItem's
        // meta.
        navigation.openClip(clipMeta, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
