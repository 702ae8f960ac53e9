/*
 * Click handler for the fragment's apply button: it opens ApplyGrabActivity for a result from the
 * fragment's host activity, wrapped in NBSActionInstrumentation enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabApplyClickListener implements View.OnClickListener {
    final MyGrabFragment fragment;

    GrabApplyClickListener(MyGrabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Request code 1 identifies this launch when the result comes back to the host activity.
        ApplyGrabActivity.startForResult(fragment.getActivity(), 1);

        NBSActionInstrumentation.onClickEventExit();
    }
}
