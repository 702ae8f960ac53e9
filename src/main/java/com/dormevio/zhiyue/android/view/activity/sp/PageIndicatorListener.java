/*
 * Page-change listener for the district menu pager that keeps one indicator dot focused. The
 * selected page's dot gets the focus drawable and every other dot gets the normal one; scroll
 * callbacks are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.support.v4.view.ViewPager;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	private final CallHomeView owner;

	PageIndicatorListener(CallHomeView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSActionInstrumentation.onPageSelectedEnter(position, this);
		// With no indicators the loop body never runs and nothing changes. Position must be a
		// valid index into districtIndicators.
		for (int i = 0; i < owner.districtIndicators.length; i++) {
			// Re-applied on each pass; the check below skips the selected index, so that dot ends
			// focused.
			owner.districtIndicators[position]
					.setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
			if (position != i) {
				owner.districtIndicators[i]
						.setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
			}
		}
		NBSActionInstrumentation.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
