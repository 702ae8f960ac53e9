package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.view.activity.region.FilterParams;

/**
 * Listener of the second-hand goods filter bar's tabs: the bar tells it when a sort (1), type (2),
 * area (3), trade kind (4) or the extra filters (5) were switched. Each listener takes the switch of
 * its own tab and lets the other switches pass.
 */
public abstract class ITABImp implements java.io.Serializable {

	/** The sort order was switched. */
	public void switch1(String sortOrder, String sortName) {
	}

	/** The goods type was switched. */
	public void switch2(String id, String name) {
	}

	/** The area was switched. */
	public void switch3(String id, String name) {
	}

	/** The trade kind at index was switched. */
	public void switch4(int index, String text) {
	}

	/** The extra filters (price, new, featured ...) were applied. */
	public void switch5(FilterParams params) {
	}
}
