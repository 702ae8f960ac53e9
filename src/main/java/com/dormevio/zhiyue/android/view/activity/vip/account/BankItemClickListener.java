package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds one bank row: shows the bank's name, marks the bank the page was opened with as selected,
 * and a tap on the row returns that bank to the caller.
 */
class BankItemClickListener implements GenericListController.ItemBinder<BankInfoMeta> {
    final VipAccountCardBankListActivity activity;

    BankItemClickListener(VipAccountCardBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, final BankInfoMeta info, GenericListController.ItemPosition itemPosition) {
        VipAccountCardBankListActivity.ViewHolder holder = (VipAccountCardBankListActivity.ViewHolder) view.getTag();
        holder.bankNameText.setText(info.getName());
        view.setSelected(info.getId() != null && info.getId().equals(activity.bankId));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                activity.onBankSelected(info);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
