/*
 * Draws an on/off switch as a plain View with its own state field instead of CompoundButton. A
 * finished tap works out the opposite state and either applies it directly, when no listener is
 * set, or hands the decision to the SwitchListener. That listener must call setState or
 * toggleSwitch for anything to change. Both setters change the state without calling the listener,
 * and each invalidates so onDraw repaints the track and knob.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch. A tap does not flip it by itself when a listener is set: the listener hears
 * onSwitchOn or onSwitchOff and decides with setState. Without a listener the tap flips it.
 */
public class SwitchView extends View {
    /**
     * The state field only ever holds one of these two values.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_ON = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = STATE_SWITCH_OFF;
    private SwitchListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    public int getState() {
        return this.state;
    }

    public boolean isOpened() {
        return this.state == STATE_SWITCH_ON;
    }

    public void setState(boolean on) {
        this.state = on ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        invalidate();
    }

    /**
     * Puts the switch into the given state (STATE_SWITCH_ON or STATE_SWITCH_OFF) without asking the
     * listener.
     */
    public void toggleSwitch(int state) {
        // Any value other than STATE_SWITCH_ON maps to off, so toggleSwitch(2) leaves the switch
        // off.
        this.state = state == STATE_SWITCH_ON ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        invalidate();
    }

    private void onTap() {
        // Computes the requested state from the current one. With a listener set, the state itself
        // is left unchanged here.
        boolean on = !isOpened();
        if (this.listener == null) {
            setState(on);
        } else if (on) {
            this.listener.onSwitchOn();
        } else {
            this.listener.onSwitchOff();
        }
    }

    public void setOnStateChangedListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Prefers 52 by 32 dp, which is 104 by 64 px at density 2, unless the parent's spec limits
        // it.
        int width = resolveSize((int) (52 * density), widthMeasureSpec);
        int height = resolveSize((int) (32 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Only the lift acts. Downs and moves are still consumed, because returning true keeps the
        // rest of the gesture, including the up, coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTap();
            // Runs after onTap, so the SwitchListener hears the request before any click listener
            // set on the view.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        this.rect.set(0, 0, w, h);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(isOpened() ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xe3, 0xe3, 0xe3));
        canvas.drawRoundRect(this.rect, r, r, this.paint);
        // The knob is inset by 6% of the height. The fill and the 1 px grey outline below draw the
        // same circle, with the outline on top.
        float knob = r - h * 0.06f;
        float cx = isOpened() ? w - r : r;
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, r, knob, this.paint);
        // The paint is left in STROKE style here, which is why onDraw resets it to FILL first.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1f);
        this.paint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        canvas.drawCircle(cx, r, knob, this.paint);
    }

    /**
     * Hears a tap that asks to turn the switch on or off.
     */
    public interface SwitchListener {
        void onSwitchOn();

        void onSwitchOff();
    }
}
