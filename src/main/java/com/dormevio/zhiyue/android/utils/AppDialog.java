package com.dormevio.zhiyue.android.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog in the given theme, for screens that set its content themselves.
 */
public class AppDialog extends Dialog {

	public AppDialog(Context context, int theme) {
		super(context, theme);
	}
}
