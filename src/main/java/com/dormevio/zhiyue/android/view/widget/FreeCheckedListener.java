/*
 * Keeps the three price choices of SecondHandPriceDialog mutually exclusive when the "free" box
 * becomes checked. It clears the discuss and price boxes, changes which rows take taps and puts
 * "0" in the price field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class FreeCheckedListener implements OnCheckedChangeListener {
    final SecondHandPriceDialog owner;
    final CheckBox discussBox;
    final CheckBox priceBox;
    final LinearLayout discussLayout;
    final LinearLayout priceLayout;
    final LinearLayout freeLayout;
    final EditText text;

    FreeCheckedListener(SecondHandPriceDialog secondHandPriceDialog, CheckBox discussBox, CheckBox priceBox, LinearLayout discussLayout, LinearLayout priceLayout, LinearLayout freeLayout, EditText editText) {
        this.owner = secondHandPriceDialog;
        this.discussBox = discussBox;
        this.priceBox = priceBox;
        this.discussLayout = discussLayout;
        this.priceLayout = priceLayout;
        this.freeLayout = freeLayout;
        this.text = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unchecked events do nothing, because another box's listener is what clears this box.
        if (checked) {
            // The cleared boxes' listeners get checked false and return at once, so there is no
            // loop.
            discussBox.setChecked(false);
            priceBox.setChecked(false);
            discussLayout.setClickable(true);
            priceLayout.setClickable(true);
            freeLayout.setClickable(false);
            // SecondHandPriceTextWatcher lets "0" through unchanged, since it is a single
            // character.
            text.setText("0");
            text.setTextColor(owner.activity.getResources().getColor(R.color.iOS7_c__district));
            KeyboardUtils2.switchSoftKeyboard(this.text, this.owner.activity, true);
        }
    }
}
