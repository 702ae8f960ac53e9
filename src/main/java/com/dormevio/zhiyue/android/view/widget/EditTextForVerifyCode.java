/*
 * Makes a one-character numeric field with its text centred and no cursor. It replaces the
 * standard background with a 2dp underline drawn in onDraw. setActiveInput switches the line
 * between the accent blue and grey and forces a redraw.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * One digit box of a verification code. The box that takes the next digit is the active one and
 * draws its bottom line in the accent colour.
 */
public class EditTextForVerifyCode extends EditText {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean activeInput = false;

    public EditTextForVerifyCode(Context context) {
        super(context);
        init();
    }

    public EditTextForVerifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextForVerifyCode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the box at one digit at most.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        setGravity(Gravity.CENTER);
        setCursorVisible(false);
        // The transparent background removes the platform's own underline, so only the line drawn
        // in onDraw shows.
        setBackgroundColor(Color.TRANSPARENT);
        // The stroke is 2dp in pixels, for example 6 px at density 3.
        this.linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setActiveInput(boolean active) {
        this.activeInput = active;
        // Without invalidate the line colour would not change until some other redraw.
        invalidate();
    }

    public boolean isActiveInput() {
        return this.activeInput;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.linePaint.setColor(this.activeInput ? Color.rgb(0x3e, 0x7c, 0xc8) : Color.rgb(0xcc, 0xcc, 0xcc));
        // Raising the line by half its stroke keeps it inside the view: with height 100 and stroke
        // 6, y is 97 and the line covers 94 to 100.
        float y = getHeight() - this.linePaint.getStrokeWidth() / 2;
        // The canvas is shifted by the scroll offset, so adding getScrollX keeps the line under
        // the visible box when the text scrolls.
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, this.linePaint);
    }
}
