/*
 * Receives the bank list query for VipAccountCardBankListActivity. onBegin shows the header
 * spinner, and the result path hides it and then either fills the adapter or closes the screen
 * with a notice.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class BankListCallback implements AsyncQueryTask.ActionCallback {

    final VipAccountCardBankListActivity activity;

    BankListCallback(VipAccountCardBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        // The result must be a List of BankInfoMeta; anything else fails at this cast.
        this.onBankListResult(e, (List)result, code);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onBankListResult(Exception e, List<BankInfoMeta> banks, int code) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A failure and an empty or null list both finish the activity, since there is nothing to
        // pick; on failure the exception text is appended to the notice.
        if(e != null) {
            this.activity.showNotice(this.activity.getString(R.string.get_fail) + e.getMessage());
            this.activity.finish();
        } else if(banks == null || banks.size() <= 0) {
            this.activity.showNoticeRes(R.string.get_fail);
            this.activity.finish();
        } else {
            // Stored on the activity as well as in the adapter, so both refer to the same list.
            this.activity.bankInfos = banks;
            this.activity.bankListAdapter.setData(banks);
        }
    }
}
