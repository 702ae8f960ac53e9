package com.dormevio.zhiyue.android.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme whose content the screen sets.
 */
public class CommonDialog extends Dialog {

	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}
}
