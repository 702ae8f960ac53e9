/*
 * Receives the account-info result started by AccountInfoClickListener and either opens the shop
 * account pay-mode screen or shows a failure toast. handle casts the result and forwards it to
 * handleResult, and onBegin shows a loading toast. All screen state is read through the listener's
 * activity field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountPayModeActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AccountInfoResultCallback implements AsyncQueryTask.ActionCallback {

    AccountInfoResultCallback(AccountInfoClickListener accountInfoClickListener) {
        this.accountInfoClick = accountInfoClickListener;
    }

    @Override
    public void handle(Exception ex, Object obj, int i) {
        handleResult(ex, (AccountInfoMeta) obj, i);
    }

    @Override
    public void onBegin() {
        accountInfoClick.activity.showLongToast(R.string.loading);
    }

    public void handleResult(Exception ex, AccountInfoMeta accountinfometa, int i) {
        // Success needs no exception, a non-null result and a code equal to "0". The boolean
        // argument tells the pay-mode screen whether a non-blank account came back.
        if (ex == null
                && accountinfometa != null
                && StringUtils.equals(accountinfometa.getCode(), "0")) {
            ShopAccountPayModeActivity.startForResult(
                    accountInfoClick.activity.getActivity(),
                    accountInfoClick.activity.itemId,
                    accountInfoClick.activity.onlinePayEnable,
                    accountInfoClick.activity.cashPayEnable,
                    StringUtils.isNotBlank(
                            accountinfometa.getAccount()),
                    5);
        } else {
            // The toast joins the load-failed string, the exception message and the server
            // message, leaving out each part whose source is null.
            accountInfoClick.activity.
                    showLongToast(
                            (new StringBuilder()).
                                    append(accountInfoClick.activity.
                                            getString(R.string.load_data_failed)).
                                    append(ex == null ? "" : ex.getMessage()).
                                    append(accountinfometa == null ? "" : accountinfometa.getMessage())
                                    .toString()
                    );
        }
    }

    final AccountInfoClickListener accountInfoClick;
}
