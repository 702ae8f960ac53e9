/*
 * Click handler for a category grid cell. It reads the category from the clicked view's tag and
 * opens either the category picker or the nearby-services list for that single category, wrapped
 * in NBS click instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class CategoryClickListener implements View.OnClickListener {
	private final CallHomeView.CategoryPagerAdapter.CategoryGridAdapter holder;

	CategoryClickListener(CallHomeView.CategoryPagerAdapter.CategoryGridAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// The view's tag must hold a CategoryListEntity set when the cell was bound. Any other tag
		// type fails this cast, and a null tag fails at getCategoryId.
		SpCallHomeHeader.DataEntity.CategoryListEntity load =
				(SpCallHomeHeader.DataEntity.CategoryListEntity) v.getTag();
		String catId = load.getCategoryId();
		// "-1" marks the entry that opens the full category picker
		if ("-1".equals(catId)) {
			ServiceSelectCategoryActivity.startSelect(holder.pagerAdapter.
					owner.activity, SubjectTypeFragment.CATEGORY_SELECT_TYPE);
		} else {
			// Any other id opens ServiceAroundActivity with a one-element id list and an empty
			// third argument.
			ArrayList<String> ids = new ArrayList<>();
			ids.add(catId);
			ServiceAroundActivity.start(holder.pagerAdapter.owner.activity, ids, "");
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
