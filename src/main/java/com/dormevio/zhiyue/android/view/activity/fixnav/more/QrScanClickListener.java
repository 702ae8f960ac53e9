/*
 * Starts the QR scan activity with a plain intent from the owner's activity. Constructors for a
 * MoreActivity host and a MoreModule adapter both copy the activity, the navigator and a ClipItem,
 * though the tap uses only the activity.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the QR scanner.
 */
@NBSInstrumented
class QrScanClickListener implements View.OnClickListener {
    final Activity activity;
    final ClipNavigator navigation;
    final ClipItem clip;

    QrScanClickListener(MoreActivity.MoreActivityHost host, ClipItem clip) {
        this.activity = host.hostActivity;
        this.navigation = host.navigation;
        this.clip = clip;
    }

    QrScanClickListener(MoreModule.MoreAdapter host, ClipItem clip) {
        this.activity = host.activity;
        this.navigation = host.navigation;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Started without a request code, so no result comes back to the owning activity.
        activity.startActivity(new Intent(activity, QrScanActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }
}
