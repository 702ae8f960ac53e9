/*
 * Paints a compound button as a pill-shaped switch. onMeasure asks for 46 by 28 dp, and onDraw
 * fills the rounded track green when checked and light grey otherwise. It then draws the knob at
 * the right end when checked and at the left end when not, white when enabled and light grey when
 * disabled. Checking, toggling and the listener come from CompoundButton; this class only sizes
 * and paints.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Small sliding on/off button; a tap flips it and tells its OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        // Delegates with null attributes, so this constructor behaves like the two-argument one.
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Removes the default check mark so only the custom drawing shows.
        setButtonDrawable(null);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        setButtonDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize gives the preferred size unless the parent's spec limits it. At density 2
        // the preference is 92 by 56 px.
        setMeasuredDimension(resolveSize((int) (46 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        this.rect.set(0, 0, w, h);
        this.paint.setColor(isChecked() ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xdd, 0xdd, 0xdd));
        canvas.drawRoundRect(this.rect, r, r, this.paint);
        this.paint.setColor(isEnabled() ? Color.WHITE : Color.LTGRAY);
        // The knob radius is r minus 8% of the height: for h 56 px, r is 28 and the knob 23.52.
        // Its centre at r or w - r leaves a 4.48 px margin at the end.
        canvas.drawCircle(isChecked() ? w - r : r, r, r - h * 0.08f, this.paint);
    }
}
