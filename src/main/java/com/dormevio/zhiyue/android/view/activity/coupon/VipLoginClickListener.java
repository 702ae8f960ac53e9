/*
 * Dialog click handler that opens the VIP login screen for a result, with request code 8, from the
 * given fragment's activity, wrapped in NBS click instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.support.v4.app.Fragment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements CuttDialog.ClickListener {

    final Fragment outer;

    VipLoginClickListener(Fragment articleHolder) {
        this.outer = articleHolder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The fragment's activity is looked up only at click time, not when the listener is built.
        VipLoginActivity.launchForResultDefault(this.outer.getActivity(),
                8);
        NBSActionInstrumentation.onClickEventExit();
    }
}
