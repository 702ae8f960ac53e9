/*
 * Handles the login button. It first applies the host's canOperate gate, then reads the normalized
 * phone and the password from the presenter's inputs. A toast is shown if either is blank;
 * otherwise it records a password-login analytics event and hands both values to
 * PhoneLoginPresenter.login.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements View.OnClickListener {
    final PhoneLoginPresenter owner;

    LoginClickListener(PhoneLoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only a ZhiyueActivity host is checked; any other Activity skips this gate. The exit hook
        // is called before the early return so that each enter call is matched.
        if (owner.activity instanceof ZhiyueActivity) {
            if (!((ZhiyueActivity) owner.activity).canOperate()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        // The phone is normalized before the blank check, so the check and login both see the
        // normalized value rather than the raw text.
        String phone = KeyboardUtils2.normalizePhone(owner.views.phoneInput.getText()
                .toString());
        String pwd = owner.views.passwordInput.getText().toString();

        if (StringUtils.isBlank(phone)) {
            owner.showToast("请输入手机号");
        } else if (StringUtils.isBlank(pwd)) {
            owner.showToast("");
        } else {
            // 给统计模块传入登陆的上下文需要的参数
            Analytics.track(StatConstants.buildEvent("",
                    StatConstants.TrackingAction.PASSWORDLOGIN,
                    owner.views.entry, owner.views.entryId, null, ""));

            // login repeats the canOperate check and also applies the per-account lockout, so
            // reaching this line does not by itself mean a request is sent.
            owner.login(phone, pwd);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
