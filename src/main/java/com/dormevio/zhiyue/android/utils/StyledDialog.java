package com.dormevio.zhiyue.android.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme whose content the screen sets.
 */
public class StyledDialog extends Dialog {

	public StyledDialog(Context context, int theme) {
		super(context, theme);
	}
}
