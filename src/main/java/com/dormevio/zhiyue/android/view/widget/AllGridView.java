package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid view inside a scrolling parent: the same as GridViewForEmbed (it measures all its rows, so it
 * shows in full and never scrolls itself), under the name that the search screens use.
 */
public class AllGridView extends GridViewForEmbed {

    public AllGridView(Context context) {
        super(context);
    }

    public AllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
