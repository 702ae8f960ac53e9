/*
 * Click handler that leaves the fragment's screen for the grab page: it starts GrabActivity with
 * null arguments and false, then finishes the current host activity, inside instrumentation enter
 * and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabOpenClickListener implements View.OnClickListener {
    final MyGrabFragment fragment;

    GrabOpenClickListener(MyGrabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        GrabActivity.start(fragment.getActivity(), null, null, false);
        // Finishing after the start removes this screen from the back stack, so backing out of
        // GrabActivity does not return here.
        fragment.getActivity().finish();

        NBSActionInstrumentation.onClickEventExit();
    }
}
