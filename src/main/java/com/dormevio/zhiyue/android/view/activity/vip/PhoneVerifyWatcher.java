/*
 * Watches the phone number field on the bind-phone screen. A number that passes isPhoneNumber
 * after normalization shows the send-code layout and hides its unsent counterpart. The verify
 * button pair is then set from the code field, just as PhoneNumWatcher does. An invalid number
 * hides the send layout and shows the unclickable verify button, whatever code is typed. Each
 * branch leaves exactly one layout of each pair and one verify button visible.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * 用于监听验证码按钮是否可以点击
 *
 */
class PhoneVerifyWatcher implements TextWatcher {
    final Activity activity;

    PhoneVerifyWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Normalizing first means the validity check runs on the normalized form of the typed text
        // rather than on the raw input.
        String phone = KeyboardUtils2.normalizePhone(s.toString());

        if (StringUtils.isPhoneNumber(phone)) {
            activity.findViewById(R.id.lay_verify_send).setVisibility(
                    View.VISIBLE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(
                    View.GONE);

            // 判断验证按钮是否可以点击
            String phone_verifyCode = ((EditText) activity
                    .findViewById(R.id.input_verify_code)).getText()
                    .toString();

            if (StringUtils.isVerifyCode(phone_verifyCode)) {
                // 绑定手机成功按钮可以点击
                activity.findViewById(R.id.btn_phone_verify).setVisibility(
                        View.VISIBLE);
                activity.findViewById(R.id.btn_phone_verify_unclickable)
                        .setVisibility(View.GONE);
            } else {
                // 绑定手机成功按钮不可以点击
                activity.findViewById(R.id.btn_phone_verify).setVisibility(
                        View.GONE);
                activity.findViewById(R.id.btn_phone_verify_unclickable)
                        .setVisibility(View.VISIBLE);
            }

        } else {
            // An invalid number disables verify even when the code is valid, so the clickable
            // verify button needs both fields to pass.
            activity.findViewById(R.id.lay_verify_send).setVisibility(
                    View.GONE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(
                    View.VISIBLE);

            // 绑定手机成功按钮不能点击
            activity.findViewById(R.id.btn_phone_verify).setVisibility(
                    View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable)
                    .setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
