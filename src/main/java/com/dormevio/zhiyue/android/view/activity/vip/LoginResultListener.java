/*
 * On a successful vendor login, tags the monitoring agent with the current user id, returns
 * RESULT_OK to whoever started the owner's activity, and finishes that activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.NBSAppAgent;

class LoginResultListener implements SnsLoginHandler.LoginSuccessListener {
    final SnsLoginHandler owner;

    LoginResultListener(SnsLoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        NBSAppAgent.setUserIdentifier(ZhiyueApplication.getInstance().getModel().getUserId());
        owner.getActivity().setResult(Activity.RESULT_OK);
        owner.getActivity().finish();
    }
}
