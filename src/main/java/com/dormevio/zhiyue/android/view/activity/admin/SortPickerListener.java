/*
 * Answers the category picker's requests by starting background loads. Top-level categories go
 * through SortListQuery and SortListCallback. Subcategories of a chosen category go through
 * SubSortQuery and SubSortCallback. Each callback writes into the picker passed in with the
 * request.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

class SortPickerListener implements DistrictPickerPopup.Callback {

	final SecondHandSaleTougaoActivity activity;

	SortPickerListener(SecondHandSaleTougaoActivity host) {
		this.activity = host;
	}

	@Override
	public void loadSortList(GenericListController picker, View emptyView, View loadingView) {
		// A new task is built for every request, so earlier tasks are never reused.
		new SortListQuery(this).setCallback(new SortListCallback(this, picker, emptyView, loadingView)).execute();
	}

	@Override
	public void loadSubSortList(GenericListController picker, IdNameMeta selectedMeta) {
		// 选择父类/typeId 加载之类列表
		new SubSortQuery(this, selectedMeta).setCallback(new SubSortCallback(this, picker, selectedMeta)).execute();
	}

}
