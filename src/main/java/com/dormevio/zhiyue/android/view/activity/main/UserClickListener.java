/*
 * On click, sends anonymous users to the login screen with the controller's login request code,
 * and otherwise submits the action for the current user's id.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserClickListener implements View.OnClickListener {

    final MainActivityController controller;

    UserClickListener(MainActivityController mainActivityController) {
        this.controller = mainActivityController;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.controller.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.launchForResultDefault(this.controller.getActivity(), this.controller.loginResultRequestCode);
            // Exit is called before the early return so that each enter call is matched by exactly
            // one exit.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The user id comes from the application model, not from the controller's zhiyueModel
        // field.
        this.controller.submitAction(ZhiyueApplication.getInstance().getModel().getUserId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
