/*
 * Click handler that opens the service product editor with empty category arguments when a
 * signed-in, non-anonymous user is present. Otherwise it opens the VIP login screen tagged with
 * the CALLSERVICEPOST action and "0".
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.stat.StatEvents;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostServiceClickListener implements View.OnClickListener {
    PostServiceClickListener(ServiceAroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole branch, so both launches are
        // recorded inside the click event.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A missing user is treated the same as an anonymous one and both go to login; the user is
        // read from the application model twice.
        if (!(ZhiyueApplication.getInstance().getModel().getUser() == null || ZhiyueApplication.getInstance().getModel().getUser().isAnonymous())) {
            ServiceProductEditActivity.startWithCategory(this.activity, "", "");
        } else {
            VipLoginActivity.launchWithEntry(this.activity, StatEvents.ActionType.CALLSERVICEPOST, "0");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final ServiceAroundActivity activity;
}
