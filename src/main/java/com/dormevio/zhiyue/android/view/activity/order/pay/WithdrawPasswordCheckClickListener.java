/*
 * Starts a withdrawal on the withdraw apply screen once a non-blank password is entered. It hides
 * the previous inline error, disables the check button and sends the item id, amount and password
 * through an AccountInfoLoader, with WithdrawApplyCallback re-enabling the button and reporting
 * the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawPasswordCheckClickListener implements View.OnClickListener {

    final ShopAccountWithdrawApplyActivity activity;

    WithdrawPasswordCheckClickListener(ShopAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        String password = ((AutoHideSoftInputEditView) activity.findViewById(R.id.password)).getText().toString();
        if (StringUtils.isBlank(password)) {
            activity.notice(R.string.pay_need_password);
            // Exit is called before the early return so the instrumentation calls stay paired.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        activity.findViewById(R.id.error_msg).setVisibility(View.INVISIBLE);
        // Disabled until the callback's handle re-enables it, so a second tap cannot send another
        // request meanwhile.
        activity.findViewById(R.id.btn_check).setEnabled(false);

        ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
        AccountInfoLoader accountInfoLoader = new AccountInfoLoader(application.getModel());
        accountInfoLoader.applyWithdraw("", activity.itemId, activity.amount, password, new WithdrawApplyCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
