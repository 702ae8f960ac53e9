package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Sets up the sliding menu of a screen that has no main menu: the content slides off to the right
 * over an empty behind view, and opening it closes the screen (swipe back).
 */
public class LoadingDialog {
    final Activity activity;
    SlidingMenu slidingMenu;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds and attaches the menu once, with the given SlidingMenu touch mode.
     */
    public SlidingMenu createSlidingMenu(int touchMode) {
        if (this.slidingMenu == null) {
            SlidingMenu menu = new SlidingMenu(this.activity);
            menu.setMode(SlidingMenu.LEFT);
            menu.setTouchModeAbove(touchMode);
            menu.setShadowWidthRes(R.dimen.shadow_width);
            menu.setShadowDrawable(R.drawable.shadow_sliding);
            menu.setFadeDegree(0.35f);
            menu.attachToActivity(this.activity, SlidingMenu.SLIDING_CONTENT);
            View behind = new View(this.activity);
            behind.setBackgroundColor(Color.TRANSPARENT);
            menu.setMenu(behind);
            menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
                @Override
                public void onOpen() {
                    activity.finish();
                }
            });
            this.slidingMenu = menu;
        } else {
            this.slidingMenu.setTouchModeAbove(touchMode);
        }
        return this.slidingMenu;
    }

    /**
     * Margin touch mode: the swipe starts at the left edge.
     */
    public SlidingMenu createSlidingMenu() {
        return createSlidingMenu(SlidingMenu.TOUCHMODE_MARGIN);
    }

    public void show(int touchMode) {
        createSlidingMenu(touchMode);
    }

    // The names the screens call show by: each sets up the swipe-back menu in the touch mode given.

    public void apply(int touchMode) {
        show(touchMode);
    }

    public void applyStyle(int touchMode) {
        show(touchMode);
    }

    public void init(int touchMode) {
        show(touchMode);
    }

    public void load(int touchMode) {
        show(touchMode);
    }

    public void setStyle(int touchMode) {
        show(touchMode);
    }

    public void setType(int touchMode) {
        show(touchMode);
    }
}
