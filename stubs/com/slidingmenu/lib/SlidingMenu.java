/*
 * Stand-in for the SlidingMenu library (com.slidingmenu.lib): a menu view that lies behind the
 * activity's content. attachToActivity moves the content above it; a swipe to the right (from the
 * left edge in margin mode, from anywhere in fullscreen mode) or toggle() slides the content aside
 * and shows the menu, and the OnOpenListener is told.
 */
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the content aside by setting its translation at once, with no scroll animation, unlike the
 * library, which scrolls the content smoothly. A drag moves the content with the finger. On
 * release it snaps open once it is past half of the open distance, and closed otherwise.
 */
public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    /** Told when the menu has closed. */
    public interface OnClosedListener {
        /**
         * Nothing here takes an OnClosedListener, so onClosed is never called, unlike the library,
         * which calls the listener set through setOnClosedListener once the menu has closed.
         */
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final List<View> ignoredViews = new ArrayList<>();
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean slidingEnabled = true;
    private boolean menuShowing;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    private OnOpenListener onOpenListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /** How much of the content stays in view while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /** How far the menu fades while it is covered (0 none, 1 fully). */
    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
        updateBehindAlpha();
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateBehindAlpha();
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.onOpenListener = listener;
    }

    public void setSlidingEnabled(boolean enabled) {
        this.slidingEnabled = enabled;
    }

    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    /** Puts the activity's content above the menu (SLIDING_CONTENT) or the whole window's view (SLIDING_WINDOW). */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup host;
        if (slideStyle == SLIDING_WINDOW) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            host = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        List<View> children = new ArrayList<>();
        for (int i = 0; i < host.getChildCount(); i++) {
            children.add(host.getChildAt(i));
        }
        host.removeAllViews();
        for (View child : children) {
            above.addView(child);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        menuShowing = true;
        above.setTranslationX(openOffset());
        updateBehindAlpha();
        if (onOpenListener != null) {
            onOpenListener.onOpen();
        }
    }

    private void showContent() {
        menuShowing = false;
        above.setTranslationX(0);
        updateBehindAlpha();
    }

    private int openOffset() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int offset = Math.max(0, width - behindOffset);
        return mode == LEFT ? offset : -offset;
    }

    private void updateBehindAlpha() {
        int width = Math.abs(openOffset());
        float open = width == 0 ? 0f : Math.abs(above.getTranslationX()) / width;
        behind.setAlpha(1f - fadeDegree * (1f - open));
    }

    private boolean inIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    private boolean allowsDragFrom(float x) {
        if (!slidingEnabled || touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        if (menuShowing || touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        return mode == LEFT ? x <= touchSlop * 3 : x >= getWidth() - touchSlop * 3;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!allowsDragFrom(downX) || inIgnoredView(ev)) {
                    downX = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!Float.isNaN(downX)) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        int full = openOffset();
        float start = menuShowing ? full : 0;
        float x = mode == LEFT ? Math.max(0, Math.min(full, start + dx)) : Math.min(0, Math.max(full, start + dx));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                above.setTranslationX(x);
                updateBehindAlpha();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(x) > Math.abs(full) / 2f) {
                    showMenu();
                } else {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && shadowWidth > 0 && above.getTranslationX() != 0) {
            int left = (int) above.getTranslationX() - shadowWidth;
            shadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
