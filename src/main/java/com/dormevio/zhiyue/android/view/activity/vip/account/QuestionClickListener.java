/*
 * Shows a text-only dialog that explains the balance, with the total withdrawn appended to the
 * body. The total is read at click time from the account data passed in at construction. It
 * therefore reflects that data, not a later reload, unless a new listener is set.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The question mark beside the balance: explains the balance and shows the total withdrawn so far.
 */
@NBSInstrumented
class QuestionClickListener implements View.OnClickListener {

    final MyWalletActivity activity;
    final AccountInfoMeta accountInfo;

    QuestionClickListener(MyWalletActivity activity, AccountInfoMeta accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CuttDialog.showTextOnlyDialog(activity, activity.getLayoutInflater(), "余额说明",
                "余额可用于支付订单，也可提现到绑定的银行卡。累计提现：￥" + accountInfo.getWithdrawTotal(),
                activity.getString(R.string.btn_ok), true, true, null);
        NBSActionInstrumentation.onClickEventExit();
    }
}
