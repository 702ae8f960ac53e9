/*
 * Loads the existing bound account into VipAccountCardBindActivity. onBegin shows a loading
 * notice, then fillAccountInfo fills the form when an account with a bank exists and initialises
 * the screen in every case.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class BindAccountCallback implements AsyncQueryTask.ActionCallback {

    final VipAccountCardBindActivity activity;

    BindAccountCallback(VipAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        this.fillAccountInfo(e, (AccountInfoMeta)result, code);
    }

    @Override
    public void onBegin() {
        this.activity.showProgressNotice(R.string.loading);
    }

    public void fillAccountInfo(Exception e, AccountInfoMeta meta, int code) {
        // The exception and code are ignored, so a failed or empty load just leaves the fields as
        // they were.
        if(meta != null && meta.getBank() != null) {
            this.activity.bankName = meta.getBankName();
            // bankId and bankName are the selection that BindBankSelectClickListener later hands
            // to the bank list screen; the card number is shown in formatCardNumber form.
            this.activity.bankId = meta.getBank().getId();
            ((EditText)this.activity.findViewById(R.id.edit_card_owner_name)).setText(meta.getName());
            ((EditText)this.activity.findViewById(R.id.edit_card_num)).setText(StringUtils.formatCardNumber(meta.getAccount()));
            ((EditText)this.activity.findViewById(R.id.edit_card_owner_certId)).setText(meta.getCertId());
        }

        // Runs whether or not data arrived, so the screen is set up even after a failed load.
        this.activity.init();
    }
}
