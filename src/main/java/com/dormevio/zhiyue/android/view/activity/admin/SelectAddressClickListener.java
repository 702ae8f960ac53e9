/*
 * When tapped, opens the address map screen through its location-checking entry point, started
 * from the host activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectAddressClickListener implements android.view.View.OnClickListener {

    final PostArticleActivity activity;

    SelectAddressClickListener(PostArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ServiceProductEditAddrMapActivity.startWithLocationCheck(activity.getActivity(), 1001);
        NBSActionInstrumentation.onClickEventExit();
    }
}
