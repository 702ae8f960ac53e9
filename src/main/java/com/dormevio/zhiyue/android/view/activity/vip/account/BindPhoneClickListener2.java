/*
 * Handles a click on MyCardActivity that leads to a phone step. Anonymous users only close the
 * activity. Users with a phone on file go to the phone verification screen, and all other users go
 * to the bind-phone screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener2 implements View.OnClickListener {
    final MyCardActivity activity;

    BindPhoneClickListener2(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every path below ends with onClickEventExit, so an added early return must keep the
        // enter and exit calls paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (((ZhiyueApplication) activity.getApplicationContext()).getModel().isUserAnonymous()) {

            activity.finish();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Because isNotBlank is used, a phone of only whitespace counts as no phone and takes the
        // bind branch.
        if (StringUtils.isNotBlank(((ZhiyueApplication) activity.getApplicationContext()).getModel().getUser()
                .getPhone())) {
            // The int argument here is 2. UnbindConfirmClickListener opens the same screen with 5.
            ShopAccountVerifyPhoneActivity.start(activity.getActivity(), 2);

        } else {
            VipBindPhoneActivity.start(activity.getActivity(), 1,
                    activity.getString(R.string.account_bind_phone), "bind");

        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
