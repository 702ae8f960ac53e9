package com.dormevio.zhiyue.android.utils.log;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Logs what went wrong with one item, under the item's id.
 */
public class ZY {

	public static void d(String id, Throwable e) {
		Logger.e("ZY", "item " + id, e);
	}
}
