/*
 * A Scroller whose page-turn animations run for scrollDuration milliseconds, whatever duration the
 * pager asks for. attachTo swaps it into a ViewPager by reflection.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.dormevio.zhiyue.android.utils.Logger;

import java.lang.reflect.Field;

/**
 * Scroller that makes a pager's page turns last a fixed time.
 */
public class ViewPagerScroller extends Scroller {
    /**
     * In milliseconds, and read at the start of each scroll, so a change applies from the next
     * page turn.
     */
    private int scrollDuration = 600;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is discarded, and both overloads use scrollDuration instead.
        super.startScroll(startX, startY, dx, dy, this.scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.scrollDuration);
    }

    /**
     * Puts this scroller into the pager in place of its own.
     */
    public void attachTo(ViewPager pager) {
        try {
            // The pager's private field is looked up by name; if that fails, the exception is
            // logged and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, this);
        } catch (Exception e) {
            Logger.e("ViewPagerScroller", "attachTo error ", e);
        }
    }
}
