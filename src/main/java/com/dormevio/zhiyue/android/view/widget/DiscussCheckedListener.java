/*
 * Keeps the three price choices of SecondHandPriceDialog mutually exclusive when the "discuss" box
 * becomes checked. It clears the other two boxes, changes which rows take taps and writes a fixed
 * "0" into the price field.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class DiscussCheckedListener implements OnCheckedChangeListener {
    final SecondHandPriceDialog owner;
    final CheckBox priceBox;
    final CheckBox freeBox;
    final LinearLayout priceLayout;
    final LinearLayout freeLayout;
    final LinearLayout discussLayout;
    final EditText text;

    DiscussCheckedListener(SecondHandPriceDialog secondHandPriceDialog, CheckBox priceBox, CheckBox freeBox, LinearLayout priceLayout, LinearLayout freeLayout, LinearLayout discussLayout, EditText editText) {
        this.owner = secondHandPriceDialog;
        this.priceBox = priceBox;
        this.freeBox = freeBox;
        this.priceLayout = priceLayout;
        this.freeLayout = freeLayout;
        this.discussLayout = discussLayout;
        this.text = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // An unchecked event is ignored, so a box loses its check only when another box's listener
        // clears it.
        if (checked) {
            // Clearing these boxes fires their own listeners with checked false, and those return
            // at once, so the calls do not loop.
            priceBox.setChecked(false);
            freeBox.setChecked(false);
            priceLayout.setClickable(true);
            freeLayout.setClickable(true);
            // The selected row stops taking taps, and the other two rows can be tapped to switch
            // the choice.
            discussLayout.setClickable(false);
            text.setText("0");
			text.setTextColor(owner.activity.getResources().getColor(R.color.iOS7_c__district));
            KeyboardUtils2.switchSoftKeyboard(this.text, this.owner.activity, true);
        }
    }
}
