/*
 * Handles a tap on the online payment option of the pay mode screen, reading the current user from
 * the application model. If the user has a phone on record, it sends a request for the opposite of
 * onlinePayEnable and lets OnlinePayModeCallback apply the result. If not, it shows a text dialog
 * whose button leads to phone binding through BindPhoneDialogClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OnlinePayModeClickListener implements View.OnClickListener {
    final ShopAccountPayModeActivity activity;
    OnlinePayModeClickListener(ShopAccountPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        User user = ((ZhiyueApplication) activity.getApplication())
                .getModel().getUser();
        // A null user can't be checked for a phone, so the tap ends with an error toast.
        if (user == null) {
            activity.showToast(R.string.error_unknown);
            // Exit is called before the early return to keep it paired with the enter call above.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (StringUtils.isNotEmpty(user.getPhone())) {
            new AccountInfoLoader(
                    ((ZhiyueApplication) activity.getApplication()).getModel())
                    .setOnlinePayMode(activity.itemId, !activity.onlinePayEnable,
                            new OnlinePayModeCallback(this));
        } else {
            CuttDialog.showTextOnlyDialog(activity.getActivity(),
                    activity.getLayoutInflater(),
                    activity.getString(R.string.shop_create_bind_phone), "",
                    activity.getString(R.string.street_add_group_alert_btn),
                    false, false, new BindPhoneDialogClickListener(this));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
