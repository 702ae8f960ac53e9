/*
 * Toggles whether the password field on the bind-phone password screen shows its text. The
 * screen's passwordVisible flag is the single record of the current mode. Each tap switches the
 * icon and the input type together, flips the flag, then moves the cursor to the end.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.InputType;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswordVisibilityClickListener implements View.OnClickListener {
    final VipSnsLoginBindPhonePasswordActivity activity;

    PasswordVisibilityClickListener(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The flag holds the state before the tap: true means the text is shown now, so this
        // branch masks it.
        if (this.activity.passwordVisible) {
            this.activity.passwordToggleIcon.setImageResource(R.drawable.icon_pw_invisible);
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.activity.passwordToggleIcon.setImageResource(R.drawable.icon_pw_visible);
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Flipped after the branch so the flag matches the input type just set.
        this.activity.passwordVisible = !this.activity.passwordVisible;
        // Places the cursor after the last character, for example at position 6 for a
        // six-character password, or 0 when the field is empty.
        this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
        NBSActionInstrumentation.onClickEventExit();
    }
}
