/*
 * Text watcher that shows the clickable verify button only when the edited text is a valid verify
 * code and the phone_num_new field holds a valid normalized phone, and shows the unclickable one
 * otherwise. It holds a plain Activity, so it needs only a layout with these ids; its logic
 * matches PhoneInputWatcher.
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

class VerifyCodePhoneWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        String verifyCode = s.toString();
        // An invalid code short-circuits: the phone field is not read and the unclickable button
        // is shown.
        if (StringUtils.isValidVerifyCode(verifyCode)) {
            String phoneNum = KeyboardUtils2
                    .normalizePhoneNum(((EditText) activity
                            .findViewById(R.id.phone_num_new)).getText()
                            .toString());
            // Both buttons are always set together, so exactly one stays visible after every edit.
            if (StringUtils.isValidPhoneNum(phoneNum)) {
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
    
    final Activity activity;
    
    VerifyCodePhoneWatcher(Activity activity) {
        this.activity = activity;
    }
}
