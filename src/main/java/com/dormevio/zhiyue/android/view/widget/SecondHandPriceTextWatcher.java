/*
 * Cleans up what is typed in the second-hand price field so it stays a plain amount with at most
 * two decimals.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SecondHandPriceTextWatcher implements TextWatcher {
    final SecondHandPriceDialog owner;
    final EditText text;

    SecondHandPriceTextWatcher(SecondHandPriceDialog secondHandPriceDialog, EditText editText) {
        this.owner = secondHandPriceDialog;
        this.text = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // All cleanup runs in onTextChanged. Each setText below fires this watcher again, and the
        // nested pass sees the text that was already corrected.
        textChanged(charSequence);
    }

    // Keeps at most two decimals, prefixes a lone "." with "0" and drops leading zeros.
    private void textChanged(CharSequence charSequence) {
        // Example: "12.345" has its dot at index 2 and 6 - 1 - 2 = 3 digits after it, so it is cut
        // to subSequence(0, 5), which is "12.34".
        if ((charSequence.toString().contains(".")) && (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2)) {
            charSequence = charSequence.toString().subSequence(0, 2 + (1
                    + charSequence.toString().indexOf(".")));
            this.text.setText(charSequence);
            this.text.setSelection(charSequence.length());
        }
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            this.text.setText(charSequence);
            // "." becomes "0.", with the cursor after the dot.
            this.text.setSelection(2);
        }
        // Example: "05" is reset to "0", while "0.5" stays as it is because its second character
        // is the dot.
        if ((charSequence.toString().startsWith("0")) && (charSequence.toString().trim().length() > 1) && (!charSequence.toString().substring(1, 2).equals("."))) {
            this.text.setText(charSequence.subSequence(0, 1));
            this.text.setSelection(1);
            return;
        }
    }
}
