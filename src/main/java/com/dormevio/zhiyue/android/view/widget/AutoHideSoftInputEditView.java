package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Edit text that hides the soft keyboard as soon as it loses the focus.
 */
public class AutoHideSoftInputEditView extends EditText {

    private ViewGroup requestEventView;

    public AutoHideSoftInputEditView(Context context) {
        super(context);
    }

    public AutoHideSoftInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideSoftInputEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A scrolling ancestor that must leave the gesture to this box while the finger is down, so a
     * long text scrolls inside the box.
     */
    public void setRequestEventView(ViewGroup requestEventView) {
        this.requestEventView = requestEventView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (requestEventView != null) {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            requestEventView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            hideSoftInput();
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
