/*
 * Mirror of PhoneNumTextWatcher for the code field: after every edit the verify button is enabled
 * only when the text is a valid verification code and the phone field, once normalized, is a valid
 * mobile number; otherwise its disabled twin is shown. Unlike the phone watcher it never touches
 * the send layouts, which follow the phone field alone.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;

class VerifyCodeTextWatcher implements TextWatcher {
	private final FrameActivity activity;

	VerifyCodeTextWatcher(FrameActivity activity) {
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
		// The code is checked first, so the phone field is read only when the code is valid.
		if (StringUtils.isVerifyCode(s.toString())) {
			String phoneNum = ((EditText) activity.findViewById(R.id.phone_num_new)).getText()
					.toString();
			if (StringUtils.isMobileNumber(KeyboardUtils2.normalizePhone(phoneNum))) {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
			} else {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
			}
		} else {
			activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
		}
	}
}
