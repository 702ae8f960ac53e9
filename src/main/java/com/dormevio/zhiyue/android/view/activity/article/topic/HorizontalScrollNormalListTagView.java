/*
 * Shows a sideways-scrolling row of text tabs built from a list of TagItems, one of them selected.
 * The set methods copy the tags, clamp the selection and call rebuild, which remakes every
 * TextView with the current text size, padding, height and width mode. refreshSelection then
 * colors the selected tab. A tap updates the selection and reports the tab's position plus either
 * its value, to an ItemSelectListener, or its name, to a plain OnTagSelectedListener. The text
 * size, height, margin and width setters each rebuild all tabs at once.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs that scrolls sideways. One tab is selected at a time; tapping another selects it
 * and tells the callback its index with its name (OnTagSelectedListener) or its value
 * (ItemSelectListener). With divideWidth the tabs share the row's width equally; otherwise each
 * is as wide as its text plus marginWidth.
 */
public class HorizontalScrollNormalListTagView extends HorizontalScrollView {

    /**
     * One tab: index and name are fixed at construction, while value and status can change. The
     * index is the caller's own number; the click callback reports the tab's place in the list
     * instead.
     */
    public static class TagItem {
        final int index;
        final String name;
        String value;
        int status;

        public TagItem(int index, String name) {
            this(index, name, null);
        }

        public TagItem(int index, String name, String value) {
            this.index = index;
            this.name = name;
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /** A number the screen gives the tab, e.g. its place among the tabs it added. */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /** Tabs of the same name and value are the same tab. */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof TagItem)) {
                return false;
            }
            TagItem other = (TagItem) o;
            // Index and status are left out, so two tabs at different places with equal name and
            // value compare equal. hashCode uses the same two fields to stay consistent.
            return java.util.Objects.equals(name, other.name) && java.util.Objects.equals(value, other.value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(name, value);
        }
    }

    /**
     * A tab that carries a value, e.g. the sort it stands for.
     */
    public static class Item extends TagItem {
        public Item(int index, String name, String value) {
            super(index, name, value);
        }

        /** The sort that the tab stands for: its value. */
        public String getSort() {
            return getValue();
        }
    }

    public interface OnTagSelectedListener {
        void onTagSelected(int tagIndex, String tagName);
    }

    /**
     * Told the value of the tab selected rather than its name.
     */
    public interface ItemSelectListener extends OnTagSelectedListener {
        void onItemSelected(int index, String value);

        @Override
        default void onTagSelected(int tagIndex, String tagName) {
            // Lets an ItemSelectListener be stored as a plain OnTagSelectedListener. The tab click
            // checks for this interface first and calls onItemSelected with the tab's value, so
            // this forward runs only when onTagSelected is called from elsewhere, and then it
            // passes the name through as the value.
            onItemSelected(tagIndex, tagName);
        }
    }

    private final LinearLayout container;
    private final List<TagItem> items = new ArrayList<TagItem>();
    private OnTagSelectedListener callback;
    /**
     * Index of the selected tab in items; it is -1 only while there are no tabs.
     */
    private int selected = -1;
    private float textSize = 14;
    /**
     * Height given to every tab; it stays MATCH_PARENT until setHeight is called.
     */
    private int itemHeight = LinearLayout.LayoutParams.MATCH_PARENT;
    /**
     * Total horizontal padding per tab, which rebuild splits in half between the two sides.
     */
    private int marginWidth;
    private boolean divideWidth = true;

    public HorizontalScrollNormalListTagView(Context context) {
        this(context, null);
    }

    public HorizontalScrollNormalListTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the container to at least the row's width. This is what
        // lets the weighted tabs of divideWidth fill the row when their text is narrower.
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTags(List<? extends TagItem> tags) {
        // Keeps the current selection across new tags. For example, with tab 2 selected, a new
        // list of 5 keeps 2 and a list of 2 clamps it to 1. With nothing selected yet, it starts
        // at 0.
        setItems(tags, selected < 0 ? 0 : selected);
    }

    public void setTags(List<? extends TagItem> tags, int selectedIndex) {
        setItems(tags, selectedIndex);
    }

    public void setItems(List<? extends TagItem> tags) {
        setItems(tags, 0);
    }

    public void setData(List<? extends TagItem> tags, int selectedIndex) {
        setItems(tags, selectedIndex);
    }

    public void setItems(List<? extends TagItem> tags, int selectedIndex) {
        // The tags are copied into items, so later changes to the caller's list don't show until
        // the next set call.
        items.clear();
        if (tags != null) {
            items.addAll(tags);
        }
        // Clamps into range: with 4 tags, 7 becomes 3 and -2 becomes 0. An empty or null list
        // leaves nothing selected (-1).
        selected = items.isEmpty() ? -1 : Math.max(0, Math.min(selectedIndex, items.size() - 1));
        rebuild();
    }

    public void setCallback(OnTagSelectedListener callback) {
        this.callback = callback;
    }

    /**
     * Selects a tab without telling the callback.
     */
    public void setSelect(int index) {
        // Out-of-range indices are ignored and the previous selection stays.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selected = index;
        refreshSelection();
    }

    public int getCurrentIndex() {
        return selected;
    }

    public String getTagKey(int index) {
        // Reads the tab's value, not its name. Returns null for an index outside the tabs or for a
        // tab built without a value.
        return index >= 0 && index < items.size() ? items.get(index).getValue() : null;
    }

    public String getTagValue(int index) {
        return getTagKey(index);
    }

    public int getHorizontalScrollX() {
        return getScrollX();
    }

    public void setHorizontalScrollX(final int scrollX) {
        // Posted rather than scrolled at once so it runs after the pending layout. Before that the
        // container has no width, and scrollTo would clamp the position to 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(scrollX, 0);
            }
        });
    }

    public int getScrollPosition() {
        return getScrollX();
    }

    public void setTextSize(float sp) {
        this.textSize = sp;
        rebuild();
    }

    public void setHeight(int height) {
        this.itemHeight = height;
        // Sets the row's own height as well as each tab's. If the row has no layout params yet,
        // only the tabs get it.
        LayoutParamsHelper.setHeight(this, height);
        rebuild();
    }

    public void setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
        rebuild();
    }

    public void setDivideWidth(boolean divideWidth) {
        this.divideWidth = divideWidth;
        rebuild();
    }

    /**
     * Whether the row fades at its edge to show more tabs lie beyond.
     */
    public void setShowScrollHaveMore(boolean show) {
        setHorizontalFadingEdgeEnabled(show);
    }

    private void rebuild() {
        // Every tab view is recreated with a click listener bound to its position, so the
        // listeners always match the current items.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getName());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setGravity(Gravity.CENTER);
            // For example, marginWidth 30 puts 15 on each side. An odd 31 also gives 15 per side,
            // because integer division loses the extra pixel.
            tab.setPadding(marginWidth / 2, 0, marginWidth / 2, 0);
            tab.setOnClickListener(new TabClickListener(i));
            // Width 0 with weight 1 makes the tabs split the row equally whatever their text.
            // WRAP_CONTENT sizes each tab by text plus padding, and the row scrolls when they
            // overflow.
            LinearLayout.LayoutParams params = divideWidth
                    ? new LinearLayout.LayoutParams(0, itemHeight, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
            container.addView(tab, params);
        }
        // Needed after a rebuild because the new TextViews start unselected with default colors.
        refreshSelection();
    }

    private void refreshSelection() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            // With selected at -1 no tab matches, so every tab gets the unselected color.
            boolean on = i == selected;
            tab.setSelected(on);
            tab.setTextColor(getResources().getColor(on ? R.color.iOS7_h0__district : R.color.iOS7_c__district));
        }
    }

    class TabClickListener implements View.OnClickListener {
        final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The selection changes and is redrawn before the callback, so a callback reading
            // getCurrentIndex sees the new tab. Tapping the already selected tab still calls back.
            selected = index;
            refreshSelection();
            if (callback instanceof ItemSelectListener) {
                ((ItemSelectListener) callback).onItemSelected(index, items.get(index).getValue());
            } else if (callback != null) {
                callback.onTagSelected(index, items.get(index).getName());
            }
        }
    }

    static final class LayoutParamsHelper {
        static void setHeight(View view, int height) {
            // Before the view has layout params nothing is set here; the tabs still use the stored
            // height.
            if (view.getLayoutParams() != null) {
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        }
    }
}
