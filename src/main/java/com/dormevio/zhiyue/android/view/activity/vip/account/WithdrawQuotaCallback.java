/*
 * Receives the withdrawal quota response for VipAccountWithdrawApplyActivity, stores the quota
 * when the server code is "0", and then redraws the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class WithdrawQuotaCallback extends com.okhttplib.a.CallbackOk<AccountWithdrawQuotaMeta> {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawQuotaCallback(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.HttpInfo response) throws IOException {
        // The base handling runs first, before this method reads the response.
        super.onResponse(response);
        if(response != null && response.getData() != null) {
            AccountWithdrawQuotaMeta quotaMeta = (AccountWithdrawQuotaMeta)response.getData();
            // A code other than "0", or missing data, keeps the previous withdrawQuota, but show()
            // still runs whenever the response had a body.
            if(StringUtils.equals(quotaMeta.getCode(), "0") && quotaMeta.getData() != null) {
                this.activity.withdrawQuota = quotaMeta.getData();
            }

            this.activity.show();
        }

    }

    @Override
    public Class<AccountWithdrawQuotaMeta> parserResultBean() {
        // onResponse casts getData() to this class, so the two must match.
        return AccountWithdrawQuotaMeta.class;
    }
}
