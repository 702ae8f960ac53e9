/*
 * Keeps the change-bound-phone controls in step with the new-phone field after each edit. The
 * number is normalized and then checked. A valid number shows the send-code layout in place of its
 * disabled twin, and it shows the real submit button only if the code field also holds a valid
 * code. An invalid number hides the send-code layout and shows the unclickable submit button.
 * VerifyCodeTextWatcher2 applies the same submit rule from the code field.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;

class PhoneNumTextWatcher2 implements TextWatcher {

    private final VipChangeBindPhoneActivity activity;

    PhoneNumTextWatcher2(VipChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneNum = KeyboardUtils2.normalizePhone(s.toString());
        // 号码格式正确
        if (StringUtils.isMobileNumber(phoneNum)) {
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);

            // The code field is re-read because this watcher fires only on phone edits. If the
            // code is typed first and the phone last, this check is what enables the submit
            // button.
            Editable verifyCode = ((EditText) activity.findViewById(R.id.input_verify_code)).getText();
            if (StringUtils.isVerifyCode(verifyCode.toString())) {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            }
        } else {
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);

            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        }
    }
}
