/*
 * Draws a radio button as a tab. There is no button drawable, the text is coloured by checked
 * state, and a strip sits under the middle half of the view while the button is checked. The class
 * registers its own CheckedChangeListener with the base class and stores any listener given by
 * callers in onCheckedChangeListener, so callers cannot displace the internal one.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Tab-like radio button: its text takes the checked colour and a strip is drawn under it while it
 * is checked.
 */
public class StripRadioButton extends RadioButton {
    int textCheckedColor = Color.rgb(0x3e, 0x7c, 0xc8);
    int textNormalColor = Color.rgb(0x66, 0x66, 0x66);
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Kept as a field so each draw reuses one Paint instead of allocating.
     */
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StripRadioButton(Context context) {
        super(context);
        init();
    }

    public StripRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setButtonDrawable(null);
        // Goes through super because this class's own override only stores the listener.
        super.setOnCheckedChangeListener(new CheckedChangeListener(this));
        // Sets the starting colour here, because no change event fires for the initial state.
        setTextColor(isChecked() ? this.textCheckedColor : this.textNormalColor);
    }

    /**
     * The listener hears each change after the button has updated itself.
     */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            // The strip is 2 dp tall, so 6 px at density 3. It spans the middle half of the width:
            // on a 200 px button it runs from x 50 to 150 along the bottom edge.
            float h = 2 * getResources().getDisplayMetrics().density;
            this.stripPaint.setColor(this.textCheckedColor);
            canvas.drawRect(getWidth() / 4f, getHeight() - h, getWidth() * 3 / 4f, getHeight(), this.stripPaint);
        }
    }
}
