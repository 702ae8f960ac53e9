/*
 * Holds the chosen filter values, where -1 means unset. isDefault is true only while neither flag
 * is 1 and neither price is zero or more.
 */
package com.dormevio.zhiyue.android.view.activity.region;

public class FilterParams {
	public int isNew = -1;
	public int isFeatured = -1;
	public int minPrice = -1;
	public int maxPrice = -1;

	boolean isDefault() {
		if (isNew == 1)
			return false;
		if (isFeatured == 1)
			return false;
		if (minPrice >= 0)
			return false;
		if (maxPrice >= 0)
			return false;
		return true;
	}

	void reset() {
		isNew = -1;
		isFeatured = -1;
		minPrice = -1;
		maxPrice = -1;
	}
}
