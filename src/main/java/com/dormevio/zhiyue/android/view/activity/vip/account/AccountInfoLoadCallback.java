/*
 * Callback for the wallet's account query: onBegin shows the header progress, and handle hides it,
 * then either passes the account to MyWalletActivity.showAccountInfo or toasts a failure.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The wallet's account loaded: shown on success (code "0"), otherwise the failure is toasted.
 */
class AccountInfoLoadCallback implements AsyncQueryTask.ActionCallback {

    final MyWalletActivity activity;

    AccountInfoLoadCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The progress is hidden before the finishing check, so it never stays visible on a
        // closing activity.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A closing activity is left alone, with no account shown and no toast.
        if (activity.isFinishing()) {
            return;
        }
        AccountInfoMeta accountInfo = (AccountInfoMeta) result;
        if (e == null && accountInfo != null && StringUtils.equals(accountInfo.getCode(), "0")) {
            activity.showAccountInfo(accountInfo);
        } else {
            // An exception adds its message to the failure text; a null result or a code other
            // than "0" shows the failure text alone.
            ToastUtils.show(activity, activity.getString(R.string.get_fail)
                    + (e != null ? e.getMessage() : ""));
        }
    }
}
