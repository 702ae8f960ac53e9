package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Horizontal row that keeps only the children that fit in one line: after each layout the ones that
 * overflow are removed (OverflowTrimTask).
 */
public class SingleLineLayout extends LinearLayout {

    public SingleLineLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            post(new OverflowTrimTask(this));
        }
    }
}
