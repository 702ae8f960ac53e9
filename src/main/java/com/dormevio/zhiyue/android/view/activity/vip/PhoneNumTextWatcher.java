/*
 * Keeps the send-code and verify controls in step with the phone field after every edit. The text
 * is normalized and tested as a mobile number. A valid number shows the send layout and enables
 * the verify button only if the code field also holds a valid code. An invalid number shows the
 * unsend layout and the disabled button. VerifyCodeTextWatcher applies the same pairing from the
 * code field's side, so the button state is the same whichever field changes last.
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

class PhoneNumTextWatcher implements TextWatcher {
	private final FrameActivity activity;

	PhoneNumTextWatcher(FrameActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only afterTextChanged acts; the two earlier hooks are left empty on purpose.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phoneNum = KeyboardUtils2.normalizePhone(s.toString());
		if (StringUtils.isMobileNumber(phoneNum)) {
			activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);
			if (StringUtils.isVerifyCode(((EditText) activity.findViewById(R.id.input_verify_code))
					.getText().toString())) {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
			} else {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
			}
		} else {
			activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
			activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
		}
	}
}
