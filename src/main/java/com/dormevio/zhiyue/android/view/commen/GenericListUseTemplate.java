package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binds a row by its views' tags: every TextView of the row whose tag is a path gets the item's
 * value for that path (a null value leaves the view empty); another view so tagged is shown or
 * hidden by it (the CSS display values "block" and "none").
 */
public abstract class GenericListUseTemplate<T> implements GenericListController.ItemBinder<T> {

    /**
     * Name of the row layout for the item; null keeps the list's layout.
     */
    public abstract String getLayoutName(T obj);

    public abstract String getValueByPath(T obj, String path);

    /**
     * The kinds of row the template draws (null: one kind), and the kind of the item's row.
     */
    public abstract Object[] getViewTypes();

    public abstract Object getViewType(T obj);

    /**
     * Whether every row, or the item's row, takes taps; a row that doesn't is drawn disabled.
     */
    public abstract boolean isEnableAll();

    public abstract boolean isEnable(T obj);

    @Override
    public void bind(View view, T t, GenericListController.ItemPosition itemPosition) {
        fill(view, t);
        view.setEnabled(isEnableAll() || isEnable(t));
    }

    private void fill(View view, T t) {
        if (view instanceof TextView && view.getTag() instanceof String) {
            String value = getValueByPath(t, (String) view.getTag());
            ((TextView) view).setText(value == null ? "" : value);
        } else if (!(view instanceof ViewGroup) && view.getTag() instanceof String) {
            // another view (a separator) takes its path's display: "none" hides it, "block" shows it
            String value = getValueByPath(t, (String) view.getTag());
            view.setVisibility("none".equals(value) ? View.GONE : View.VISIBLE);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                fill(group.getChildAt(i), t);
            }
        }
    }
}
