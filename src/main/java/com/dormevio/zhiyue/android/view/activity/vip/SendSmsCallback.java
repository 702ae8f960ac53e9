/*
 * Receives the outcome of a login code request. The progress view is shown when the request begins
 * and hidden when it ends. A result code of 0 with no exception moves the controller to the code
 * stage, starts a 60 second countdown and saves a "finish" call record. Anything else shows a
 * toast and zeroes the countdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SendSmsCallback implements AsyncQueryTask.ActionCallback {
    final VipCodeLoginController owner;

    SendSmsCallback(VipCodeLoginController owner) {
        this.owner = owner;
    }

    public void handleResult(Exception ex, VoSendSmsResult result, int status) {
        owner.progressView.setVisibility(View.GONE);
        // All three conditions must hold, so a non-null result with a nonzero code counts as
        // failure even without an exception.
        if (ex == null && result != null && result.getResult() == 0) {
            // 发送成功
            owner.showCodeStage();
            owner.startCountdown(60);
            owner.logLoginStat(true);
        } else {
            String message = "";
            if (result != null && StringHelper.isNotEmpty(result.getMessage())) {// 服务器接口处理失败。
                message = result.getMessage();
            } else if (ex != null && ex instanceof HttpException) {// 网络连接失败或服务器异常
                message = "";
            } else {// 服务器接口调用未知异常
                message = owner.activity.getString(R.string.error_unknown);
            }
            ToastHelper.showToastMessage(owner.activity, message);
            // Only the counter is zeroed here; the phone stage stays on screen, since
            // showCodeStage was not called.
            owner.resetCountdown();
        }
    }

    @Override
    public void handle(Exception e, Object o, int i) {
        // The untyped callback casts the result, so a non-null object of another type raises
        // ClassCastException here.
        handleResult(e, (VoSendSmsResult) o, i);
    }

    @Override
    public void onBegin() {
        owner.progressView.setVisibility(View.VISIBLE);
    }
}
