/*
 * Handles the bind request result for VipAccountCardBindActivity. It hides the header spinner and
 * chooses the success or failure panel from the response.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class BindResultCallback implements AsyncQueryTask.ActionCallback {

    final VipAccountCardBindActivity activity;

    BindResultCallback(VipAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        this.onBindResult(e, (AccountInfoMeta)result, code);
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onBindResult(Exception e, AccountInfoMeta meta, int code) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // There are four outcomes: an exception, no body, a code other than "0", or success. Only
        // the third shows the server's own message.
        if(e != null) {
            // An empty message goes to the panel, and the reason goes out separately as a notice
            // built from action_fail and the exception text.
            this.activity.showBindFail("");
            this.activity.showNotice(this.activity.getString(R.string.action_fail) + e.getMessage());
        } else if(meta == null) {
            this.activity.showBindFail("");
        } else if(!StringUtils.equals(meta.getCode(), "0")) {
            this.activity.showBindFail(meta.getMessage());
        } else {
            this.activity.showBindSuccess(meta);
        }

    }
}
