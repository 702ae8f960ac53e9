/*
 * When the "price" box becomes checked, unchecks discuss and free and makes their rows tappable
 * while its own row is not. It then clears the price field, gives it a text color that differs
 * from the other two modes, and focuses it for typing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class PriceCheckedListener implements OnCheckedChangeListener {
    final SecondHandPriceDialog owner;
    final CheckBox discussBox;
    final LinearLayout discussLayout;
    final CheckBox freeBox;
    final LinearLayout freeLayout;
    final LinearLayout priceLayout;
    final EditText text;

    PriceCheckedListener(SecondHandPriceDialog secondHandPriceDialog, CheckBox discussBox, LinearLayout discussLayout,
            CheckBox freeBox, LinearLayout freeLayout, LinearLayout priceLayout, EditText editText) {
        this.owner = secondHandPriceDialog;
        this.discussBox = discussBox;
        this.discussLayout = discussLayout;
        this.freeBox = freeBox;
        this.freeLayout = freeLayout;
        this.priceLayout = priceLayout;
        this.text = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            discussBox.setChecked(false);
            discussLayout.setClickable(true);
            freeBox.setChecked(false);
            freeLayout.setClickable(true);
            priceLayout.setClickable(false);
            // Clears the "0" that the free or discuss mode left behind, so a fresh amount is
            // typed; the selection then goes to the end, which is position 0 here.
            text.setText("");
            int priceLen = text.getText().toString().length();
            text.setSelection(priceLen);
			text.setTextColor(owner.activity.getResources().getColor(R.color.iOS7_f0__district));
            // A view must be focusable, and focusable in touch mode on a touch screen, before
            // requestFocus can give it focus.
            text.setFocusable(true);
            text.setFocusableInTouchMode(true);
            text.requestFocus();
            KeyboardUtils2.switchSoftKeyboard(this.text, this.owner.activity, false);
        }
    }
}
