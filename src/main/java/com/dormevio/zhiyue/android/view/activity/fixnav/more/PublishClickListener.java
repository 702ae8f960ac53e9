/*
 * Starts the publish-choice screen from the owner's activity. Either a MoreActivity host or a
 * MoreModule adapter can supply the activity. The navigator is copied as well, but the tap goes
 * straight to SelectPublishActivity.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the choice of what to publish.
 */
@NBSInstrumented
class PublishClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;

    PublishClickListener(MoreActivity.MoreActivityHost host) {
        this.activity = host.hostActivity;
        this.navigation = host.navigation;
    }

    PublishClickListener(MoreModule.MoreAdapter host) {
        this.activity = host.activity;
        this.navigation = host.navigation;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The start call needs only the activity; the navigator plays no part in it.
        SelectPublishActivity.start(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
