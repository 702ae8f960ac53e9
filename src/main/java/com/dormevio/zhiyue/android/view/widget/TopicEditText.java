/*
 * Keeps topicColor, a package-visible colour that defaults to rgb 0x3e, 0x7c, 0xc8. setTopicColor
 * replaces it and invalidates the view so a redraw is requested.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Post editor whose topics and mentioned users are drawn in the topic colour.
 */
public class TopicEditText extends EditText {
    int topicColor = Color.rgb(0x3e, 0x7c, 0xc8);

    public TopicEditText(Context context) {
        super(context);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTopicColor(int color) {
        this.topicColor = color;
        invalidate();
    }
}
