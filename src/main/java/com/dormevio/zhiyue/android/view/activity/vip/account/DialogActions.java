/*
 * Decides what the withdraw button does from three inputs: the amount and account data fixed when
 * the listener was built, and the user's phone, read again at each click. The checks run in a
 * fixed order, so each later branch assumes the earlier ones passed. The withdrawal form is
 * reached only with a positive amount, a non-empty phone and a bound card.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountBankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The wallet's withdraw entry, with the balance shown when the wallet was bound. Nothing to
 * withdraw shows a notice; otherwise the user binds a phone (request 1), verifies it for a card
 * (request 2) or, with a card, applies for the withdrawal (request 3).
 */
@NBSInstrumented
class DialogActions implements View.OnClickListener {

    final MyWalletActivity activity;
    final float amount;
    /**
     * Source of the card fields. It must not be null, since a click with a positive amount and a
     * phone dereferences it.
     */
    final AccountInfoMeta accountInfo;

    DialogActions(MyWalletActivity activity, float amount, AccountInfoMeta accountInfo) {
        this.activity = activity;
        this.amount = amount;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String phone = ((ZhiyueApplication) activity.getApplication()).getModel().getUser().getPhone();
        // This is checked first, so a zero or negative balance shows the notice even for a user
        // with no phone. For example, an amount of 0 stops here, while 12.5 moves on to the phone
        // check.
        if (amount <= 0) {
            CuttDialog.showTextOnlyDialog(activity, activity.getLayoutInflater(), "余额不足，暂无可提现金额", null,
                    activity.getString(R.string.btn_ok), true, true, null);
        } else if (StringUtils.isEmpty(phone)) {
            VipBindPhoneActivity.start(activity, 1, activity.getString(R.string.account_bind_phone), "bind");
        } else if (StringUtils.isEmpty(accountInfo.getAccount()) || accountInfo.getBank() == null) {
            // Reached when the account number is empty or the bank object is missing. A card
            // counts as bound only when both are present.
            ShopAccountVerifyPhoneActivity.start(activity, 2);
        } else {
            AccountBankInfoMeta bank = accountInfo.getBank();
            VipAccountWithdrawApplyActivity.start(activity, amount, bank.getId(), bank.getName(), bank.getRicon(),
                    accountInfo.getAccount(), accountInfo.getAccountType(), 3, accountInfo.getMinAmount());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
