/*
 * Lays out text tags left to right and wraps to a new row when the next tag would overflow the
 * width. setData builds one TextView per name and stores the pixel margins that onMeasure and
 * onLayout use. setSelectIndex restyles every tag, so only the tag at the selected index is
 * highlighted. onMeasure and onLayout run the same row-breaking walk, the first to total the
 * height and the second to place the children, so the two must change together.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap. One tag is selected at a time; a tap selects it and tells the
 * mark listener its index.
 */
public class WrapLayout extends ViewGroup {
    private final List<TextView> marks = new ArrayList<TextView>();
    /**
     * Stays -1 until a tag is tapped or set, and while it is -1 no tag is highlighted.
     */
    private int selectIndex = -1;
    private MarkClickListener markClickListener;
    /**
     * The margins are held in pixels, converted in setData, and added around each tag in both
     * onMeasure and onLayout.
     */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarkClickListener(MarkClickListener listener) {
        this.markClickListener = listener;
    }

    /**
     * Replaces the tags. Text size is in sp, the paddings (left, top, right, bottom, inside a tag)
     * and margins (left, top, right, bottom, around a tag) in dp.
     */
    public void setData(List<String> names, Context context, int textSizeSp, int paddingLeft, int paddingTop,
                        int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight,
                        int marginBottom) {
        // Old tags are removed and the margins reset even when names is null, so a null list
        // empties the layout.
        removeAllViews();
        this.marks.clear();
        this.marginLeft = dp(marginLeft);
        this.marginTop = dp(marginTop);
        this.marginRight = dp(marginRight);
        this.marginBottom = dp(marginBottom);
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            // Copied into a final local so that each click listener captures its own tag's index.
            final int index = i;
            TextView mark = new TextView(context);
            mark.setText(names.get(i));
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            mark.setGravity(Gravity.CENTER);
            mark.setPadding(dp(paddingLeft), dp(paddingTop), dp(paddingRight), dp(paddingBottom));
            mark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is selected before the listener is told, so the listener sees
                    // getSelectIndex equal to the tapped index.
                    setSelectIndex(index);
                    if (markClickListener != null) {
                        markClickListener.onMarkClick(index);
                    }
                }
            });
            this.marks.add(mark);
            addView(mark);
        }
        // The previous selection is kept while it is below the new count, and -1 stays -1. An
        // index past the end falls back to 0: selectIndex 5 with three names selects tag 0.
        setSelectIndex(this.selectIndex < this.marks.size() ? this.selectIndex : 0);
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        for (int i = 0; i < this.marks.size(); i++) {
            TextView mark = this.marks.get(i);
            boolean selected = i == index;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(2));
            bg.setColor(selected ? Color.rgb(0xe8, 0xf1, 0xfc) : Color.rgb(0xf5, 0xf5, 0xf5));
            mark.setBackground(bg);
            mark.setTextColor(selected ? Color.rgb(0x3e, 0x7c, 0xc8) : Color.rgb(0x66, 0x66, 0x66));
        }
    }

    public int getSelectIndex() {
        return this.selectIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width left for tags inside this view's padding. If the spec's size is 0, every tag
        // after the first wraps onto its own row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag may be at most the available width, and it takes whatever height it needs.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth() + this.marginLeft + this.marginRight;
            int h = child.getMeasuredHeight() + this.marginTop + this.marginBottom;
            // A row breaks only when the tag overflows and the row already holds something, so an
            // over-wide tag takes a row alone. For example, with maxWidth 300 and three slots each
            // 120 wide, the third would end at 360 and so starts row two.
            if (x + w > maxWidth && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The height is the finished rows plus the last row, and resolveSize fits it to the
        // parent's height spec.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same available width as onMeasure, so the row breaks match the measured height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth() + this.marginLeft + this.marginRight;
            int h = child.getMeasuredHeight() + this.marginTop + this.marginBottom;
            if (x + w > maxWidth && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // The left and top margins offset the tag inside its slot, whose width w includes both
            // side margins.
            int left = getPaddingLeft() + x + this.marginLeft;
            int top = getPaddingTop() + y + this.marginTop;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Converts dp to pixels for this display, dropping any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface MarkClickListener {
        void onMarkClick(int index);
    }
}
