/*
 * Applies a quality level picked from the list to the visible label and to the draft, which keeps
 * both the level id and its name.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.widget.IdNameMetaPicker;

class QualityLevelListener implements IdNameMetaPicker.OnItemSelectedListener {
	final SecondHandSaleTougaoActivity activity;

	QualityLevelListener(SecondHandSaleTougaoActivity host) {
		this.activity = host;
	}

	@Override
	public void onItemSelected(IdNameMeta item) {
		// The same name goes to the label and to the draft's description, so the two stay in step.
		activity.qualityLevelView.setText(item.getName());
		// 设置质量等级
		activity.draft2.setQualityLevel(item.getId());
		// 设置质量等级文字描述
		activity.draft2.setQualityLevelDesc(item.getName());
	}
}
