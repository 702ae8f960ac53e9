/*
 * Handles a tap on the account binding control of the shop account settings screen by picking one
 * of two screens, depending on whether the user passed in at construction has a phone number.
 * Without a phone the user is sent to phone binding first. With one, the card binding screen
 * opens, prefilled from the activity's current accountInfo.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountBindClickListener implements View.OnClickListener {
    final ShopAccountSettingActivity activity;
    final User user;
    AccountBindClickListener(ShopAccountSettingActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (StringUtils.isEmpty(user.getPhone())) { // 用户没有验证过手机， 进行验证
            VipBindPhoneActivity.start(activity.getActivity(),
                    2, "",
                    "account");
        } else { // 用户验证过手机
            // Reads accountInfo from the activity, so it must be non-null by the time of the
            // click. AccountInfoCallback assigns it before calling init.
            ShopAccountCardBindActivity.start(activity.getActivity(),
                    activity.itemId, user.getPhone(),
                    activity.accountInfo.getAccount(),
                    activity.accountInfo.getBankName(),
                    activity.accountInfo.getName(), "",
                    activity.accountInfo.getCertId(),
                    1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
