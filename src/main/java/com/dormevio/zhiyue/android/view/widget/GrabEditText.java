/*
 * Builds a horizontal row of a single-line numeric EditText followed by a "元" label. Callers reach
 * the field through getEditText.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Amount input of a grab: a number field followed by its unit.
 */
public class GrabEditText extends LinearLayout {
    private final EditText editText;

    public GrabEditText(Context context) {
        // Delegates with null attributes, so both constructors build the same children.
        this(context, null);
    }

    public GrabEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.editText = new EditText(context);
        this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.editText.setSingleLine(true);
        // Width 0 with weight 1 gives the field all the width the unit label does not use.
        addView(this.editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView unit = new TextView(context);
        unit.setText("元");
        addView(unit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Callers read and watch the amount through this field.
     */
    public EditText getEditText() {
        return this.editText;
    }
}
