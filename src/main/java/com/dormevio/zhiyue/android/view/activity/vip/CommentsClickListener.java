/*
 * Click handler that opens OtherProfileCommentsActivity for the id of the user shown by the owning
 * VipCenterController, started from the controller's activity, inside the NBS enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OtherProfileCommentsActivity.start(owner.getActivity(),
                owner.user.getId());
        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipCenterController owner;
    
    CommentsClickListener(VipCenterController owner) {
        this.owner = owner;
    }
}
