/*
 * Calls the navigator's openTypeSixColumn with null on each tap. The activity and navigator are
 * copied from a MoreActivity host or a MoreModule adapter at construction, though only the
 * navigator is used.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the current user's centre.
 */
@NBSInstrumented
class VipClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;

    VipClickListener(MoreActivity.MoreActivityHost host) {
        this.activity = host.hostActivity;
        this.navigation = host.navigation;
    }

    VipClickListener(MoreModule.MoreAdapter host) {
        this.activity = host.activity;
        this.navigation = host.navigation;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The null argument is passed through unchanged; the activity field plays no part in this
        // call.
        navigation.openTypeSixColumn(null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
