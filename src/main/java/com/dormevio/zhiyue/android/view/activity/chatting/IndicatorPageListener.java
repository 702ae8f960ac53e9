/*
 * Page-change listener that keeps the pager dots in step with the selected page and shows the
 * pager footer. Scroll events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
        final ChattingTaskListActivityController controller;

        IndicatorPageListener(ChattingTaskListActivityController controller) {
            this.controller = controller;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // After the loop, the selected dot has the focus drawable and every other dot the
            // normal one. For position 1 of 3, dot 1 is focused and dots 0 and 2 are normal.
            // position must be a valid index into indicatorViews, or the loop throws.
            for (int i = 0; i < this.controller.indicatorViews.length; i++) {
                this.controller.indicatorViews[position].setBackgroundResource(R.drawable.indicator_district_menu_pager_rectangle_focus2);
                if (position != i) {
                    this.controller.indicatorViews[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_rectangle_normal2);
                }
            }
            // The footer is made visible on every page selection.
            this.controller.pagerFooter.setVisibility(View.VISIBLE);
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
