/*
 * Records a category picked in the popup. The sort view shows the subcategory name, and the draft
 * stores the id and name of both the subcategory and its parent.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

class TypeSelectedListener implements DistrictPickerPopup.OnTypeSelectedListener {
	final SecondHandSaleTougaoActivity activity;

	TypeSelectedListener(SecondHandSaleTougaoActivity host) {
		this.activity = host;
	}

	/**
	 * 品类选择回调 显示id(二级), 品类名称(一级), 父类id, 子类名称,
	 */
	@Override
	public void onTypeSelected(IdNameMeta item, IdNameMeta subItem) {
		// The label shows only the subcategory name, while SecondHandPostTask later returns the
		// parent id and parent name.
		activity.sortView.setText(subItem.getName());

		activity.draft2.setTypeId(subItem.getId());// 子类类型id
		activity.draft2.setParentTypeId(item.getId());// 父类类型id
		activity.draft2.setTypeName(item.getName());// 父类名称
		activity.draft2.setSubTypeName(subItem.getName());// 子类名称

	}
}
