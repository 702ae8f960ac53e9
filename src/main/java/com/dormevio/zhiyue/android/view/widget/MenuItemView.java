/*
 * Builds one menu row in code: a 28dp icon at the left, then a vertical column holding the title
 * above the description, which takes the remaining width. The style, fixed at construction,
 * chooses between the item look and the section look, which hides the icon. The description starts
 * hidden and appears only after showDescription. Selection also repaints the row background.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.navigation.menu.MenuItemStyles;

/**
 * One row of the main menu: icon, title and an optional description below the title. A section row
 * shows only its title, smaller and grey.
 */
public class MenuItemView extends LinearLayout {
    /**
     * Fixed once built; the AttributeSet constructor always uses STYLE_ITEM, so layouts inflated
     * from XML cannot produce section rows.
     */
    final int style;
    final ImageView iconView;
    final TextView titleView;
    final TextView descriptionView;

    public MenuItemView(Context context) {
        this(context, MenuItemStyles.STYLE_ITEM);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.style = MenuItemStyles.STYLE_ITEM;
        this.iconView = new ImageView(context);
        this.titleView = new TextView(context);
        this.descriptionView = new TextView(context);
        // build must run after the three child views exist, since it styles them and adds them to
        // the row.
        build();
    }

    public MenuItemView(Context context, int style) {
        super(context);
        this.style = style;
        this.iconView = new ImageView(context);
        this.titleView = new TextView(context);
        this.descriptionView = new TextView(context);
        build();
    }

    private void build() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        this.titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        this.descriptionView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(this.titleView);
        texts.addView(this.descriptionView);
        // Any style value other than STYLE_SECTION gets the item look: a 16sp title and a visible
        // icon.
        if (this.style == MenuItemStyles.STYLE_SECTION) {
            this.iconView.setVisibility(GONE);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            this.titleView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        } else {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // Hidden for both styles; setDescription alone fills the text but does not show it.
        this.descriptionView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(28), dp(28));
        iconParams.rightMargin = dp(12);
        addView(this.iconView, iconParams);
        // Zero width with weight 1 makes the text column take whatever width is left after the
        // icon and its 12dp margin.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public int getStyle() {
        return this.style;
    }

    public ImageView getIconView() {
        return this.iconView;
    }

    public void setTitle(String title) {
        // A null title shows as empty text.
        this.titleView.setText(title == null ? "" : title);
    }

    public void setDescription(String description) {
        this.descriptionView.setText(description == null ? "" : description);
    }

    public void showDescription() {
        this.descriptionView.setVisibility(VISIBLE);
    }

    public void hideDescription() {
        this.descriptionView.setVisibility(GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Replaces the whole background on every call, so any background set from outside is lost
        // after the first setSelected.
        setBackgroundColor(selected ? Color.rgb(0xee, 0xee, 0xee) : Color.TRANSPARENT);
    }

    private int dp(int value) {
        // The int cast truncates: at density 1.5, 28dp gives 42px and 12dp gives 18px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
