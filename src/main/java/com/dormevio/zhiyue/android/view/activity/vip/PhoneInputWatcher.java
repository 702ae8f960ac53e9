/*
 * Text watcher that toggles the bind screen's verify button between its clickable and unclickable
 * versions. It treats the edited text as a verify code and reads the phone number from the
 * phone_num_new field, so the clickable button shows only when both are valid. Only
 * afterTextChanged does any work.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;

class PhoneInputWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        String inputPhone = s.toString();
        // The edited text is checked with isValidVerifyCode, not as a phone; an invalid code
        // forces the unclickable button whatever the phone field holds.
        if (StringUtils.isValidVerifyCode(inputPhone)) {
            String phone = KeyboardUtils2
                    .normalizePhoneNum(((EditText) activity
                            .findViewById(R.id.phone_num_new)).getText()
                            .toString());
            // Both buttons are set on every branch, so exactly one stays visible; a valid code
            // with an invalid phone shows the unclickable one.
            if (StringUtils.isValidPhoneNum(phone)) {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(
                        View.VISIBLE);
                activity.findViewById(R.id.btn_phone_verify_unclickable)
                        .setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(
                        View.GONE);
                activity.findViewById(R.id.btn_phone_verify_unclickable)
                        .setVisibility(View.VISIBLE);
            }
        } else {
            activity.findViewById(R.id.btn_phone_verify).setVisibility(
                    View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable)
                    .setVisibility(View.VISIBLE);
        }
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    final VipBindPhoneActivity activity;
    
    PhoneInputWatcher(VipBindPhoneActivity activity) {
        this.activity = activity;
    }
}
