/*
 * Shows Android toasts from plain text, string resources or a Throwable, at the default place or
 * at a gravity with x and y offsets. Every public method ends in toast or toastAt, and both ask
 * canShow first. So a null context, a null or empty text, or an Activity that is finishing shows
 * nothing and throws nothing. Resource ids become text through text(), which gives null for a null
 * context, and canShow then drops that null. The many show* names differ only in which path and
 * which duration they pick.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

/**
 * Toasts: plain texts, string resources and errors, at the default place or at a gravity.
 * Nothing is shown for a null context, a finishing activity or an empty text.
 */
public class ToastUtils {
	/**
	 * Fixed hint texts: showError falls back to the first two, and all three have their own
	 * one-call helpers at the end of the class.
	 */
	private static final String NETWORK_ERROR = "网络不给力，请稍后重试";
	private static final String LOAD_FAILED = "加载失败，请重试";
	private static final String EXIT_HINT = "再按一次退出";

	/**
	 * A context that is not an Activity, such as an application context, passes on the text check
	 * alone; an Activity passes only while isFinishing is false.
	 */
	private static boolean canShow(Context context, CharSequence text) {
		if (context == null || text == null || text.length() == 0)
			return false;
		return !(context instanceof Activity) || !((Activity) context).isFinishing();
	}

	private static void toast(Context context, CharSequence text, int duration) {
		if (canShow(context, text))
			Toast.makeText(context, text, duration).show();
	}

	/**
	 * Placed toasts are always short, and setGravity runs before show so the gravity and offsets
	 * apply to this toast.
	 */
	private static void toastAt(Context context, CharSequence text, int gravity, int x, int y) {
		if (!canShow(context, text))
			return;
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, x, y);
		toast.show();
	}

	/**
	 * Checking for null here avoids calling getString on a null context; the null it returns then
	 * fails canShow, so show(null, id) shows nothing.
	 */
	private static String text(Context context, int resId) {
		return context == null ? null : context.getString(resId);
	}

	public static void show(Context context, String text) {
		toast(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId) {
		show(context, text(context, resId));
	}

	public static void show(Context context, String text, int gravity, int x, int y) {
		toastAt(context, text, gravity, x, y);
	}

	public static void showToast(Context context, String text) {
		show(context, text);
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}

	public static void showToast(Context context, String text, int gravity, int x, int y) {
		toastAt(context, text, gravity, x, y);
	}

	public static void showText(Context context, int resId) {
		showText(context, text(context, resId));
	}

	public static void showText(Context context, String text) {
		show(context, text);
	}

	public static void showTextToast(Context context, String text) {
		show(context, text);
	}

	public static void showToastText(Context context, String text) {
		show(context, text);
	}

	public static void showMessage(Context context, String text) {
		show(context, text);
	}

	public static void showNotice(Context context, String text) {
		// Same checks as show, but with the long duration.
		toast(context, text, Toast.LENGTH_LONG);
	}

	public static void showShort(Context context, String text) {
		show(context, text);
	}

	public static void showShort(Context context, int resId) {
		show(context, resId);
	}

	public static void showLong(Context context, String text) {
		toast(context, text, Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, int resId) {
		showLong(context, text(context, resId));
	}

	public static void showRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showToastRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showTextRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showStringRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showResToast(Context context, int resId) {
		show(context, resId);
	}

	public static void showAtPosition(Context context, String text, int gravity, int x, int y) {
		toastAt(context, text, gravity, x, y);
	}

	public static void showAtGravity(Context context, String text, int gravity, int x, int y) {
		toastAt(context, text, gravity, x, y);
	}

	public static void showGravityToast(Context context, String text, int gravity, int x, int y) {
		toastAt(context, text, gravity, x, y);
	}

	public static void showWithGravity(Context context, String text, int gravity, int x, int y) {
		toastAt(context, text, gravity, x, y);
	}

	/**
	 * An IO failure shows the network hint; any other error shows its own message, or the load
	 * failure hint when it has none.
	 */
	public static void showError(Context context, Throwable e) {
		if (e == null)
			return;
		// Only the Throwable and its direct cause are checked: a RuntimeException wrapping an
		// IOException shows the network hint, but one wrapping it two levels deep does not and
		// goes on to its message.
		if (e instanceof IOException || (e.getCause() instanceof IOException)) {
			show(context, NETWORK_ERROR);
			return;
		}
		String message = e.getMessage();
		// A message that StringUtils.isBlank reports as blank is replaced by the load-failure
		// hint; otherwise the raw message text is shown.
		show(context, StringUtils.isBlank(message) ? LOAD_FAILED : message);
	}

	public static void showException(Context context, Throwable e) {
		showError(context, e);
	}

	public static void showErrorToast(Context context, Throwable e) {
		showError(context, e);
	}

	/**
	 * These three show a fixed hint with the short duration, under the same canShow checks.
	 */
	public static void showNetworkErrorToast(Context context) {
		show(context, NETWORK_ERROR);
	}

	public static void showLoadFailedToast(Context context) {
		show(context, LOAD_FAILED);
	}

	public static void showExitHint(Context context) {
		show(context, EXIT_HINT);
	}
}
