/*
 * Keeps the indicator dots of a ClipTagPagerView in step with the selected page. Only page
 * selection is handled; the scroll callbacks are empty.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IndicatorPageListener implements ViewPager.OnPageChangeListener {

	final ClipTagPagerView owner;

	IndicatorPageListener(ClipTagPagerView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSActionInstrumentation.onPageSelectedEnter(position, this);

		// Expects indicators to hold one dot per page, as buildIndicators creates them. The
		// selected dot gets the focus background and every other dot the normal one; for example,
		// selecting page 1 of 3 focuses dot 1 and resets dots 0 and 2.
		for (int i = 0; i < owner.indicators.length; i++) {
			owner.indicators[position]
					.setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);

			if (position != i) {
				owner.indicators[i]
						.setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
			}
		}

		owner.footer.setVisibility(View.VISIBLE);
		NBSActionInstrumentation.onPageSelectedExit();
	}

}
