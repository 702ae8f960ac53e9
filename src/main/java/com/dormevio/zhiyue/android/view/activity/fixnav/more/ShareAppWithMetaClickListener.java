/*
 * Runs the shared share routine with the captured clip's meta id as the share id. The sign-in and
 * phone checks are therefore the same as for the plain share row.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Like ShareAppClickListener, sharing under the clip's id.
 */
@NBSInstrumented
class ShareAppWithMetaClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;
    final ClipItem clip;

    ShareAppWithMetaClickListener(MoreModule.MoreAdapter adapter, ClipItem clip) {
        this.activity = adapter.activity;
        this.navigation = adapter.navigation;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The id is read from the meta on each tap, and the routine may send the user to sign-in
        // or phone binding before any share happens.
        ShareAppClickListener.share(activity, navigation, clip.getMeta().getId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
