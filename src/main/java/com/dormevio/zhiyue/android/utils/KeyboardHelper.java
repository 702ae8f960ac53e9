package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.view.View;

/**
 * Shows or hides the keyboard for a view.
 */
public class KeyboardHelper {

	public static void setKeyboardShown(View v, Context context, boolean shown) {
		KeyboardUtils2.setSoftInput(v, context, shown);
	}
}
