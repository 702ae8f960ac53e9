/*
 * Handles the confirm click in the phone dialog. A non-blank number that differs from activity.tel
 * is sent for verification together with the code typed in nameEdit, and the submit view stays
 * locked until PhoneVerifyCallback answers. Otherwise no request is made: only the display choice
 * from the switch is applied, and the dialog closes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneVerifyClickListener implements View.OnClickListener {
    final PostArticleActivity activity;
    final EditText phoneEdit;
    final EditText nameEdit;
    final View submitView;
    final SwitchView switchView;

    PhoneVerifyClickListener(PostArticleActivity outer, EditText phoneEdit, EditText nameEdit, View submitView, SwitchView switchView) {
        this.activity = outer;
        this.phoneEdit = phoneEdit;
        this.nameEdit = nameEdit;
        this.submitView = submitView;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // For example, blank input or re-entering the number already in activity.tel skips the
        // request and only changes whether the number is shown.
        if (StringUtils.isNotBlank(phoneEdit.getText().toString()) && !phoneEdit
                .getText().toString().equals(activity.tel)) {
            // The verification code is taken from the field named nameEdit.
            String code = nameEdit.getText().toString();
            final String phone = phoneEdit.getText().toString();

            // Locking the view prevents repeated clicks from starting parallel verifications. Only
            // the failure branch of the callback unlocks it.
            submitView.setClickable(false);
            new PhoneVerifyTask(this, phone, code).setCallback(
                    new PhoneVerifyCallback(this, phone)).execute();
        } else {
            // state 4: switch is on
            if (switchView.getState() == 4) {
                activity.phoneSwitchState = 1;
                activity.phoneText.setText(activity.tel);
            } else {
                activity.phoneSwitchState = 0;
                activity.phoneText.setText("不显示");
            }
            // Closing here needs no server round trip, because the stored number is unchanged.
            activity.phoneDialog.dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
