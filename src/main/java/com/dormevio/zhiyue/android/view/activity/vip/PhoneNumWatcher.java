/*
 * Watches the verification code field and chooses which of the two verify buttons is shown. The
 * clickable button appears only when the typed code passes isVerifyCode and the phone field,
 * looked up by id and normalized, passes isPhoneNumber. In every other case the unclickable
 * variant is shown instead. PhoneVerifyWatcher applies the same rule from the phone field's side,
 * so an edit to either field keeps the pair in step.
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
 * 用于监听绑定手机号按钮是否可以点击
 *
 */
class PhoneNumWatcher implements TextWatcher {
    final Activity activity;

    PhoneNumWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watched text is the verification code; the phone number is read separately from its
        // own field.
        String phone_verifyCode = s.toString();

        if (StringUtils.isVerifyCode(phone_verifyCode)) {
            // The phone is read fresh on each code change, so the decision always uses the field's
            // current content.
            String phone_num = ((EditText) activity
                    .findViewById(R.id.phone_num_new)).getText().toString();

            // 判断绑定按钮是否可以点击
            if (StringUtils.isPhoneNumber(KeyboardUtils2.normalizePhone(phone_num))) {
                // 绑定手机成功按钮可以点击
                activity.findViewById(R.id.btn_phone_verify).setVisibility(
                        View.VISIBLE);
                // Each branch sets one button of the pair to VISIBLE and the other to GONE, so
                // exactly one verify button is visible after every change.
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
