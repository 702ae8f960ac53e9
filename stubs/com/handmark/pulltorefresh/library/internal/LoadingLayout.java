/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): the header shown
 * above a pulled list: an arrow picture, a progress spinner while refreshing, the state label and
 * a "last updated" line.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This header is built in code, and the arrow never rotates or flips. setState(text, refreshing)
 * replaces the library's pullToRefresh(), releaseToRefresh(), refreshing() and reset() calls.
 */
public class LoadingLayout extends LinearLayout {
    private final ImageView arrow;
    private final ProgressBar progress;
    private final TextView label;
    private final TextView subLabel;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        arrow = new ImageView(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        subLabel = new TextView(context);
        subLabel.setVisibility(GONE);
        texts.addView(label);
        texts.addView(subLabel);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad;
        addView(texts, lp);
    }

    /** Shows the label; refreshing swaps the arrow for the spinner. */
    public void setState(CharSequence text, boolean refreshing) {
        label.setText(text);
        arrow.setVisibility(refreshing ? GONE : VISIBLE);
        progress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setLastUpdatedLabel(CharSequence text) {
        subLabel.setText(text);
        subLabel.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The arrow picture. */
    public void setLoadingDrawable(Drawable drawable) {
        arrow.setImageDrawable(drawable);
    }

    /** The spinner's picture. */
    public void setProgressDrawable(Drawable drawable) {
        progress.setIndeterminateDrawable(drawable);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
        subLabel.setTextColor(color);
    }
}
