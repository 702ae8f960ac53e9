package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * 通用ItemBinder类
 *
 * @param <T> item类型
 */
public class GenericItemBinder<T> implements GenericListController.ItemBinder<T> {

	/**
	 * Hands on through bindView and bindItem; bindItem(View, T) does nothing by default.
	 */
	@Override
	public void bind(View subView, T item, GenericListController.ItemPosition pos) {
		bindView(subView, item, pos);
	}

	/**
	 * Binders that need the position override this or bindItem(View, T, ItemPosition).
	 */
	public void bindView(View subView, T item, GenericListController.ItemPosition pos) {
		bindItem(subView, item, pos);
	}

	public void bindItem(View subView, T item, GenericListController.ItemPosition pos) {
		bindItem(subView, item);
	}

	public void bindItem(View subView, T item) {

	}

}
