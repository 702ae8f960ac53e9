package com.dormevio.zhiyue.android.utils;

import android.content.Context;

/**
 * Toasts under the name the sign-in screens use; they show as ToastUtils does.
 */
public class ToastHelper {

	public static void showToast(Context context, int resId) {
		ToastUtils.show(context, resId);
	}

	public static void showToastMessage(Context context, String message) {
		ToastUtils.show(context, message);
	}
}
