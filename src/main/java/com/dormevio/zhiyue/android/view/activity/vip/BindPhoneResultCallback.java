/*
 * Receives the outcome of a change-bound-phone request submitted by BindPhoneSubmitListener.
 * onBegin shows the header progress bar. The result handler hides the progress bar and re-enables
 * the verify button that the listener disabled before submitting. Success logs the user out
 * locally, flushes and saves session state, pauses the app, finishes the activity stack and opens
 * the login screen prefilled with the new phone. Any other outcome shows the server's message, or
 * a default failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class BindPhoneResultCallback implements AsyncQueryTask.ActionCallback<AppStartup> {

    private final BindPhoneSubmitListener parent;
    private final String phone;

    BindPhoneResultCallback(BindPhoneSubmitListener parent, String phone) {
        this.parent = parent;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, AppStartup result, int NetWorkThreadID) {
        handleBindResult(e, result, NetWorkThreadID);
    }

    public void handleBindResult(Exception e, AppStartup result, int NetWorkThreadID) {
        parent.activity.findViewById(R.id.btn_phone_verify).setClickable(true);
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // Success needs all three conditions: no exception, a non-null result and a result code of
        // 0.
        if (e == null && result != null && result.getResult() == 0) {
            parent.activity.app.getUserSettings().setLoggedIn(false);
            parent.activity.app.setRedirectEnabled(true);
            QqShareHelper qqShareHelper = parent.activity.app.getVipConfigForCurrent();
            if (qqShareHelper != null) {
                qqShareHelper.logout(parent.activity.getApplicationContext());
            }

            parent.activity.app.flushSession();
            parent.activity.app.saveSettings();
            parent.activity.app.pauseApp();
            parent.activity.showToast("修改成功，请重新登录");
            ActivityStack.getInstance().finishAll();
            VipLoginActivity.launchWithPhone(parent.activity.getActivity(), phone);
        } else {
            String msg = "修改手机号码失败";
            // The server message replaces the default only when a result exists and its message is
            // not blank, so an exception with no result gets the default text.
            if (result != null && StringUtils.isNotBlank(result.getMessage())) {
                msg = result.getMessage();
            }
            parent.activity.showToast(msg);
        }
    }
}
