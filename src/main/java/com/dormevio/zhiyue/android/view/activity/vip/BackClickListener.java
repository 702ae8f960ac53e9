/*
 * Handles the back button of the code-login screen by asking for confirmation instead of leaving
 * at once. The keyboard state is changed first. Then a dialog built on the controller's activity
 * offers a return button and a wait button. Only the return button gets a listener,
 * BackConfirmListener, which sends the controller back to the phone stage.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardHelper;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    /**
     * Controller whose activity hosts the dialog; the confirm listener reaches showPhoneStage
     * through this field.
     */
    final VipCodeLoginController owner;

    BackClickListener(VipCodeLoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        KeyboardHelper.setKeyboardShown(v, owner.activity.getApplicationContext(), true);
        // The wait button gets a null listener, so only the return choice reaches controller code.
        CuttDialog.showSimpleDialog(owner.activity, owner.activity.getLayoutInflater(), owner.activity.getString(R.string.login_return_alert), null, owner.activity.getString(R.string.btn_return), owner.activity.getString(R.string.wait), true,
                new BackConfirmListener(this), null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
