/*
 * Layout manager that blocks vertical scrolling until the owning SelectColumnDialog sets expanded,
 * after which it scrolls normally.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class GatedLinearLayoutManager extends LinearLayoutManager {
	final SelectColumnDialog owner;

	GatedLinearLayoutManager(SelectColumnDialog owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public boolean canScrollVertically() {
		return owner.expanded ? super.canScrollVertically() : false;
	}
}
