/*
 * Requests an SMS verification code for the cash verification screen when the send button is
 * clicked. It builds an AccountInfoLoader on the application's model and passes a
 * SendVerifyCodeCallback2, which manages the button, progress and countdown.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendVerifyCodeClickListener2 implements View.OnClickListener {
    final ShopAccountVerifyPhoneCashActivity activity;

    SendVerifyCodeClickListener2(ShopAccountVerifyPhoneCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // getApplication must return a ZhiyueApplication, otherwise the cast throws.
        ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
        AccountInfoLoader accountInfoLoader = new AccountInfoLoader(application.getModel());
        accountInfoLoader.sendVerifyCode("10", new SendVerifyCodeCallback2(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
