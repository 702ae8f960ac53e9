/*
 * Makes a 60dp image placed at a bottom corner of its parent. bindFix loads the image with Glide,
 * attaches the touch listener and starts a background FloatFixAnimator thread. The thread and this
 * view share running, animating, t and alpha, and onDraw applies alpha as a layer opacity. A blank
 * image, or detaching from the window, clears the flags and makes the image opaque again.
 * Reattaching restarts the thread if the view is visible and has a drawable.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkJumper;
import com.dormevio.zhiyue.android.view.task.ActionLogger;

/**
 * Floating image entry over a page: it pulses (opaque, fading out, fading in) while shown, and a
 * tap opens its link.
 */
public class FloatFixView extends ImageView {
    /**
     * Read by FloatFixAnimator: the loop stops when running is false, and only animates while
     * animating is set.
     */
    volatile boolean running = false;
    volatile boolean animating = false;
    /**
     * t is reset to 0 each time a new animator thread starts.
     */
    int t = 0;
    /**
     * This opacity is applied in onDraw, where 1 means fully opaque, and stopAnimation puts it
     * back to 1.
     */
    float alpha = 1.0f;
    /**
     * clipId is never null, since a null value is stored as "", and it is sent with each click
     * log.
     */
    String clipId = "";
    /**
     * The current animator thread; stopAnimation does not interrupt or join it.
     */
    private Thread animator;

    public FloatFixView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public FloatFixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setClipId(String clipId) {
        this.clipId = clipId == null ? "" : clipId;
    }

    /**
     * Adds the view at the right (or left) bottom of the parent, bottomDp above its bottom edge.
     */
    public void attachTo(View parent, int bottomDp, boolean alignRight) {
        // The view is a 60dp square with 12dp side margins, both converted to pixels by dp().
        int size = dp(60);
        int margin = dp(12);
        ViewGroup.LayoutParams params;
        // Only RelativeLayout and FrameLayout parents get the bottom-corner placement; any other
        // parent gets just the size, with no position.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(alignRight ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            // Both side margins are set, so the 12dp inset applies whichever side the view is
            // aligned to.
            lp.setMargins(margin, 0, margin, dp(bottomDp));
            params = lp;
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size,
                    Gravity.BOTTOM | (alignRight ? Gravity.RIGHT : Gravity.LEFT));
            lp.setMargins(margin, 0, margin, dp(bottomDp));
            params = lp;
        } else {
            params = new ViewGroup.LayoutParams(size, size);
        }
        // The view is removed from its current parent first, because addView throws
        // IllegalStateException for a view that already has a parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) parent).addView(this, params);
    }

    /**
     * Adds the view at the right bottom of root, when root can hold views.
     */
    public void attachTo(View root) {
        if (root instanceof ViewGroup) {
            // On a ViewGroup root the view goes to the right side, 190dp above the bottom.
            attachTo((ViewGroup) root, 190, true);
        }
    }

    /**
     * Shows the image (the page's fix image) with its link.
     */
    public void showLink(String image, String type, String id) {
        // Same behaviour as bindFix.
        bindFix(image, type, id);
    }

    /**
     * Shows the image and binds its link; a blank image hides the view.
     */
    public void bindFix(String image, String type, String id) {
        // A blank image hides the view and stops the pulse instead of loading anything.
        if (StringUtils.isBlank(image)) {
            setVisibility(GONE);
            stopAnimation();
            return;
        }
        setVisibility(VISIBLE);
        Glide.with(getContext()).load(image).into(this);
        // Taps are handled by ShareButtonListener, which is given this view with the link's type
        // and id.
        setOnTouchListener(new ShareButtonListener(this, type, id));
        startAnimation();
    }

    final void handleClick(String type, String id) {
        // A blank link type, or a context that is not an Activity, makes the tap do nothing.
        if (StringUtils.isBlank(type) || !(getContext() instanceof Activity)) {
            return;
        }
        // The click is logged with this view's clipId before the jump.
        new ActionLogger().logClick(ActionLogger.EntryPage.SQUARE, this.clipId, "", type, id, "", "", "");
        LinkJumper.jump((Activity) getContext(), new LinkBvo(type, id));
    }

    private void startAnimation() {
        // animating is set even if a thread is already running, so a paused loop resumes; the
        // running check keeps a second thread from starting.
        this.animating = true;
        if (this.running) {
            return;
        }
        this.running = true;
        this.t = 0;
        this.animator = new Thread(new FloatFixAnimator(this), "FloatFixAnimator");
        this.animator.start();
    }

    private void stopAnimation() {
        // Both flags are cleared, so the existing thread stops at its next check, and alpha goes
        // back to 1 so the image draws opaque.
        this.animating = false;
        this.running = false;
        this.alpha = 1.0f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pulse restarts on reattach only if the view is visible and already has an image.
        if (getVisibility() == VISIBLE && getDrawable() != null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the thread from running on for a view that is off screen.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The float opacity becomes a 0 to 255 layer alpha, with the fraction dropped: 0.5 gives
        // 127.
        int save = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), (int) (this.alpha * 255));
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    private int dp(int value) {
        // The result is truncated to an int: 12dp at density 2.75 gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
