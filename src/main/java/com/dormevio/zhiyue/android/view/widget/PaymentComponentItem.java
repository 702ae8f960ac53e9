/*
 * Builds its whole layout in code in init, which both constructors call. The layout is a
 * horizontal row (name, then check box) stacked above a thin divider. The other methods only
 * change what is shown: text and icon, check state, enabled look and divider visibility. The
 * channel id is carried for the caller and is not used in the layout.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One payment channel of the pay screen: the channel's icon and name, a check mark on the chosen
 * channel and a divider under it. A disabled row is greyed out and takes no taps.
 */
public class PaymentComponentItem extends LinearLayout {
    private TextView nameView;
    private CheckBox checkView;
    private android.view.View divider;
    /**
     * Opaque id kept for the caller, who reads it back to tell which row was chosen.
     */
    private String channalId;

    public PaymentComponentItem(Context context) {
        super(context);
        init(context);
    }

    public PaymentComponentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // 14dp truncated to whole pixels, for example density 2 gives 28.
        int pad = (int) (14 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);

        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setCompoundDrawablePadding((int) (10 * density));
        nameView.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 gives the name all the leftover width, which pushes the check box
        // to the right edge.
        row.addView(nameView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        checkView = new CheckBox(context);
        // Not clickable and not focusable, so taps land on the row, and the mark changes only
        // through setCheck.
        checkView.setClickable(false);
        checkView.setFocusable(false);
        row.addView(checkView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        divider = new android.view.View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Half a dp, but never under 1px: density 1 gives 0.5, which truncates to 0 and is raised
        // to 1; density 3 gives 1.5, which truncates to 1.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)));
        // Indents the divider by the row padding so it starts under the content.
        lp.leftMargin = pad;
        addView(divider, lp);
    }

    /**
     * The channel's name with its icon before it.
     */
    public void setText(String name, int iconRes) {
        nameView.setText(name);
        // An iconRes of 0 leaves the name without an icon.
        nameView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setChannalId(String channalId) {
        this.channalId = channalId;
    }

    public String getChannalId() {
        return channalId;
    }

    public void setCheck(boolean checked) {
        checkView.setChecked(checked);
    }

    public boolean isCheck() {
        return checkView.isChecked();
    }

    /**
     * Both enabled and clickable are switched, and alpha 0.4 greys the row out when it is
     * disabled.
     */
    public void setEnable(boolean enable) {
        setEnabled(enable);
        setClickable(enable);
        setAlpha(enable ? 1f : 0.4f);
    }

    public void showDivider(boolean show) {
        // GONE also removes the divider's height, which suits the last row of a list.
        divider.setVisibility(show ? VISIBLE : GONE);
    }
}
