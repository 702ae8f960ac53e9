/*
 * Makes a centred, clickable text view whose label follows its selected state. The label is set at
 * construction and again each time setSelected runs.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Follow button of a user: "关注" while not followed, "已关注" once selected (followed).
 */
public class FollowButton extends TextView {

    public FollowButton(Context context) {
        super(context);
        init();
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Sets the initial label from the current selected state.
        updateText();
    }

    @Override
    public void setSelected(boolean selected) {
        // The label is updated after the state is stored, so isSelected() in updateText already
        // sees the new value.
        super.setSelected(selected);
        updateText();
    }

    private void updateText() {
        setText(isSelected() ? "已关注" : "关注");
    }
}
