package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * 通用ItemBinder类
 *
 * @param <T> item类型
 */
public class GenericItemBinder<T> implements GenericListController.ItemBinder<T> {

	/**
	 * The position is dropped; subclasses override bindItem, which does nothing by default.
	 */
	@Override
	public void bind(View subView, T item, GenericListController.ItemPosition pos) {
		bindItem(subView, item);
	}

	public void bindItem(View subView, T item) {

	}

}
