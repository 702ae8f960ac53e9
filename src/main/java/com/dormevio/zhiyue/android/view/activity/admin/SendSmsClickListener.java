/*
 * Starts sending a verification SMS to the typed phone number. An empty field gets a toast and no
 * request; otherwise the send button is disabled and a SendSmsTask runs, and its SendSmsCallback
 * either starts the countdown or re-enables the button.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendSmsClickListener implements View.OnClickListener {
    final PostArticleActivity activity;
    final EditText phoneInput;
    final TextView sendButton;
    final PostArticleActivity.CodeCountDownTimer successCallback;

    SendSmsClickListener(PostArticleActivity activity, EditText phoneInput, TextView sendButton, PostArticleActivity.CodeCountDownTimer successCallback) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.sendButton = sendButton;
        this.successCallback = successCallback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (StringUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtils.showToast(activity.getActivity(), "请输入手机号");
            // The early return must close the instrumentation bracket itself, because the exit
            // call at the end is skipped.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }


        // Disabling the button before the request stops repeated taps from sending several codes
        // while one is pending.
        sendButton.setClickable(false);

        new SendSmsTask(SendSmsClickListener.this).setCallback(new SendSmsCallback(SendSmsClickListener.this)).execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
