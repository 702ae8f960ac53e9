/*
 * Drives a ViewPager from a caller-owned list of fragments through an inner FragmentPagerAdapter.
 * The adapter reads the list by reference, so callers change pages by editing that list and
 * notifying the adapter. setup must run once after construction to install the adapter, select the
 * first page and register the page listener.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

public class FragmentPagerController {

	class FragmentListAdapter extends FragmentPagerAdapter {

		public FragmentListAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			return fragments.get(i);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			return obj;
		}

		/**
		 * Returning POSITION_NONE makes the ViewPager drop the page when the adapter is notified;
		 * the base class answer keeps the page where it is.
		 */
		@Override
		public int getItemPosition(Object object) {
			int index = fragments.indexOf(object);
			if (index < 0)
				return POSITION_NONE;// 表示fragment已经不在集合
			else {
				// a pending position is consumed once and forces the page to be recreated
				if (pendingRemovePositions != null && pendingRemovePositions.size() > 0) {
					Iterator<Integer> it = pendingRemovePositions.iterator();

					while (it.hasNext()) {

						int posi = it.next();
						if (posi == index) {
							it.remove();
							return POSITION_NONE;
						}

					}
				}

			}

			return super.getItemPosition(object);
		}

		/**
		 * FragmentPagerAdapter builds each fragment's tag from this id, so using the fragment's
		 * hash code rather than its index lets a fragment keep its tag after the list is
		 * reordered.
		 */
		@Override
		public long getItemId(int position) {
			return fragments.get(position).hashCode();
		}

	};

	private ViewPager viewPager;
	private FragmentManager fragmentManager;
	private List<Fragment> fragments;
	private List<Integer> pendingRemovePositions;
	private ViewPager.OnPageChangeListener pageChangeListener;

	public FragmentPagerController(ViewPager viewPager, FragmentManager fragmentManager, List<Fragment> fragments, ViewPager.OnPageChangeListener pageChangeListener) {
		this.viewPager = viewPager;
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
		this.pageChangeListener = pageChangeListener;
	}

	/**
	 * Selects page 0 before adding the listener, so that initial selection is made before the
	 * listener is registered.
	 */
	public void setup() {
		viewPager.setAdapter(new FragmentListAdapter(fragmentManager));
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(pageChangeListener);
	}

}
