/*
 * Opens the password login screen from the owner's activity under REQUEST_PASSWORD_LOGIN. It
 * passes on the owner's showSnsLogin flag and stat parameters tagged PASSWORD with the owner's
 * entry and entryId. The same request code, turned into a string, is also the last stat parameter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.TrackingHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswordLoginClickListener implements View.OnClickListener {
    final SnsLoginHandler owner;

    PasswordLoginClickListener(SnsLoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipPassWordLoginActivity.launch(owner.getActivity(), owner.showSnsLogin, SnsLoginHandler.REQUEST_PASSWORD_LOGIN, TrackingHelper.StatConstants.buildStatParams("", TrackingHelper.StatConstants.TrackingAction.PASSWORD, owner.entry, owner.entryId, null, SnsLoginHandler.REQUEST_PASSWORD_LOGIN + ""));
        NBSActionInstrumentation.onClickEventExit();
    }
}
