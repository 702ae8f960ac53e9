/*
 * Lets the delete key step back across the four code boxes. When delete goes down in an empty box,
 * the previous box is cleared and focus moves to the first empty box.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.StringHelper;

class CodeKeyListener implements View.OnKeyListener {
    final VipCodeLoginController owner;

    CodeKeyListener(VipCodeLoginController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        String currentText = ((EditText) v).getText().toString();
        if (StringHelper.isEmpty(currentText)) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                owner.previousCodeInput(v).setText("");
                owner.resetCodeFocus();
            }
        }
        // Returning false leaves the key event to the EditText's own handling, so deletion inside
        // a non-empty box works as usual.
        return false;
    }

}
