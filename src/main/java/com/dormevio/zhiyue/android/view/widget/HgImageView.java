/*
 * Shows a badge image loaded from a URL, hiding the view when the URL is blank.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * The headgear badge of a user; hidden when the user has none.
 */
public class HgImageView extends ImageView {

    public HgImageView(Context context) {
        super(context);
    }

    public HgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImage(String icon) {
        if (StringUtils.isBlank(icon)) {
            setVisibility(GONE);
            // Clearing the drawable keeps an earlier badge from reappearing if the view is shown
            // again.
            setImageDrawable(null);
            return;
        }
        setVisibility(VISIBLE);
        // Glide loads the icon asynchronously into this view.
        Glide.with(getContext()).load(icon).into(this);
    }
}
