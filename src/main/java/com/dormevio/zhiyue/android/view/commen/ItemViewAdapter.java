package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * Item binder whose rows are filled by bindView.
 */
public abstract class ItemViewAdapter<T> extends GenericItemBinder<T> {

    @Override
    public void bindItem(View subView, T item) {
        bindView(subView, item);
    }

    public abstract void bindView(View view, T item);
}
