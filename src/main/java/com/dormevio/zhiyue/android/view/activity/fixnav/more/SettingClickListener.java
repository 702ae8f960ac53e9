/*
 * Opens the settings screen with a custom transition. The activity and navigator are copied from a
 * MoreActivity host or a MoreModule adapter; only the activity is used.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the settings screen.
 */
@NBSInstrumented
class SettingClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;

    SettingClickListener(MoreActivity.MoreActivityHost host) {
        this.activity = host.hostActivity;
        this.navigation = host.navigation;
    }

    SettingClickListener(MoreModule.MoreAdapter host) {
        this.activity = host.activity;
        this.navigation = host.navigation;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.startActivity(new Intent(activity, SettingActivity.class));
        // The transition override must come right after startActivity to apply to this launch. The
        // new screen pushes up while the old one fades out with a scale.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
        NBSActionInstrumentation.onClickEventExit();
    }
}
