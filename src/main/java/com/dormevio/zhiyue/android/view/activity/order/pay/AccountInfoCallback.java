/*
 * Receives the account info query result for the settings activity, showing the header spinner
 * while the query runs and hiding it when it ends. On failure (an exception or a null result) it
 * shows a toast and closes the activity. On success it stores the result in activity.accountInfo
 * and only then calls init, so init and the later click listeners can read it.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AccountInfoCallback implements AsyncQueryTask.ActionCallback {
    final ShopAccountSettingActivity activity;
    AccountInfoCallback(ShopAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    @Override
    public void handle(Exception ex, Object r, int status) {
        onAccountInfoLoaded(ex, (AccountInfoMeta) r, status);
    }

    public void onAccountInfoLoaded(Exception ex, AccountInfoMeta info,
                                    int status) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // An exception is checked first: its message is appended to the failure text and the
        // result is not looked at.
        if (ex != null) {
            String prompt = activity.getString(R.string.get_fail)
                    + ex.getMessage();
            ToastUtils.show(activity.getActivity(), prompt);
            activity.finish();
            return;
        }

        if (info == null) {
            ToastUtils.show(activity.getActivity(),
                    activity.getString(R.string.get_fail));
            activity.finish();
            return;
        }

        activity.accountInfo = info;

        // Runs after accountInfo is assigned so init sees the loaded data.
        activity.init();
    }
}
