/*
 * Starts the search screen with the id of the navigator's current clip. The activity and navigator
 * are copied from a MoreActivity host or a MoreModule adapter when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the search screen for the clip shown last.
 */
@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;

    SearchClickListener(MoreActivity.MoreActivityHost host) {
        this.activity = host.hostActivity;
        this.navigation = host.navigation;
    }

    SearchClickListener(MoreModule.MoreAdapter host) {
        this.activity = host.activity;
        this.navigation = host.navigation;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The clip id is asked for on each tap, so it follows whatever clip the navigator holds as
        // current at that moment.
        SquareSearchActivity.start(activity, navigation.getCurrentClipId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
