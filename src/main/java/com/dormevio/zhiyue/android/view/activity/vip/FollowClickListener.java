/*
 * Click handler that opens ProfileFollowActivity for the shown user with the argument "1". It acts
 * when owner.isMe is true, or for another user only while getCodeBlackList returns false;
 * otherwise the click does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (owner.isMe || !owner.user.getCodeBlackList()) {
            ProfileFollowActivity.start(owner.activity,owner.user.getId(), "1");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipCenterController owner;
    
    FollowClickListener(VipCenterController owner) {
        this.owner = owner;
    }
}
