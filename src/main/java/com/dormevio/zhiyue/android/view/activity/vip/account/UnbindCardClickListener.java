/*
 * Starts unbinding the card on MyCardActivity. Anonymous users only close the activity. Users with
 * a non-blank phone get a confirm dialog whose OK button runs UnbindConfirmClickListener. Users
 * without a phone get no response.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnbindCardClickListener implements View.OnClickListener {
    final MyCardActivity activity;

    UnbindCardClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The anonymous check comes first, and its early return still calls the exit method so the
        // enter and exit calls stay paired.
        if (((ZhiyueApplication) activity.getApplicationContext()).getModel().isUserAnonymous()) {

            activity.finish();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Without a phone nothing is shown, unlike BindPhoneClickListener2, which sends such users
        // to bind one.
        if (StringUtils.isNotBlank(((ZhiyueApplication) activity.getApplicationContext()).getModel().getUser()
                .getPhone())) {
            // The confirm listener is given this listener as its owner so it can reach the
            // activity. The second handler slot is null.
            CuttDialog.showSimpleDialog(activity.getActivity(), activity.getLayoutInflater(),
                    activity.getString(R.string.unbind_card_confirm), null, activity.getString(R.string.btn_ok),
                    activity.getString(R.string.btn_cancel), true, new UnbindConfirmClickListener(this), null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
