/*
 * Keeps a ViewPager in step with a RadioGroup of three tabs: when the checked button changes, the
 * pager jumps to the matching page.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;

class CollectionTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyCollectionActivity activity;
    final ViewPager pager;

    CollectionTabCheckListener(final MyCollectionActivity activity, final ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Buttons rb1, rb2 and rb3 map to pages 0, 1 and 2; any other id, including -1 when the
        // group is cleared, leaves the pager where it is.
        switch (checkedId) {
            case R.id.rb1:
                pager.setCurrentItem(0);
                break;
            case R.id.rb2:
                pager.setCurrentItem(1);
                break;
            case R.id.rb3:
                pager.setCurrentItem(2);
                break;
            default:
                break;
        }

    }

}
