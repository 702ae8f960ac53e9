/*
 * Validates the nickname and password typed on the bind-phone password screen and, if both pass,
 * starts the submit request. The checks run in a fixed order: nickname blank, nickname with
 * special characters, nickname shorter than two characters, then password blank. The first failure
 * writes its message into the shared hint view, makes the view visible and tracks an input error,
 * so only one hint shows at a time. On success the submit button is disabled before submitPassword
 * runs, and BindPasswordCallback re-enables it on failure.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneSubmitClickListener implements View.OnClickListener {
    final VipSnsLoginBindPhonePasswordActivity activity;

    BindPhoneSubmitClickListener(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.INVISIBLE);
        // The password is read as typed, not trimmed, and is checked only for blankness, not for
        // length or characters.
        String pwd = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.input_reset_password)).getText().toString();
        String nickname = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.et_vslbpp_nickname)).getText().toString();
        // Nickname checks come first, so when both the nickname and the password are blank only
        // the nickname hint appears.
        if (StringUtils.isBlank(nickname)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不能为空");
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);
            Analytics.track(StatConstants.build(StatConstants.AuthResultType.SETPASSWD, "", StatConstants.INPUT_ERROR));
            NBSActionInstrumentation.onClickEventExit();
        } else if (StringUtils.hasSpecialChars(nickname)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不可含有特殊字符");
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);
            Analytics.track(StatConstants.build(StatConstants.AuthResultType.SETPASSWD, "", StatConstants.INPUT_ERROR));
            NBSActionInstrumentation.onClickEventExit();
        } else if (nickname.length() < 2) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不能少于两个字符");
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);
            Analytics.track(StatConstants.build(StatConstants.AuthResultType.SETPASSWD, "", StatConstants.INPUT_ERROR));
            NBSActionInstrumentation.onClickEventExit();
        } else if (StringUtils.isBlank(pwd)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText(R.string.error_password_null);
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);
            Analytics.track(StatConstants.build(StatConstants.AuthResultType.SETPASSWD, "", StatConstants.INPUT_ERROR));
            NBSActionInstrumentation.onClickEventExit();
        } else {
            // Disabling the button before submitPassword stops a second tap from sending a
            // duplicate request while the first is in flight.
            this.activity.submitButton.setClickable(false);
            this.activity.submitPassword(nickname, pwd);
            // Each branch closes the instrumentation event opened on entry, so every path pairs
            // enter with exit.
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
