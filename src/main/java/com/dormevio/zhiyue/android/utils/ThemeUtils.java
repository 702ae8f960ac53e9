package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.util.Locale;

/**
 * The app's colour themes: the style of a theme name, and the theme's own variant of a colour or
 * drawable (a resource named like the plain one followed by "_" and the theme, e.g. "_pink").
 */
public class ThemeUtils {

	/**
	 * The style of the theme name the build gives ("blue_shq", "pink", "grey", "district" ...);
	 * blue when none fits.
	 */
	public static int getThemeResId(String theme) {
		String t = theme == null ? "" : theme.toLowerCase(Locale.US);
		if (t.contains("pink"))
			return R.style.cuttThemeStyle_Pink;
		if (t.contains("grey") || t.contains("gray"))
			return R.style.cuttThemeStyle_Grey;
		if (t.contains("district"))
			return R.style.cuttThemeStyle_District;
		return R.style.cuttThemeStyle_Blue;
	}

	private static String suffix(int themeResId) {
		if (themeResId == R.style.cuttThemeStyle_Pink)
			return "_pink";
		if (themeResId == R.style.cuttThemeStyle_Grey)
			return "_grey";
		if (themeResId == R.style.cuttThemeStyle_District)
			return "_district";
		return "_blue";
	}

	/**
	 * The running app's theme variant of resId, or resId itself when the theme has none.
	 */
	public static int getThemedResId(Context context, int resId) {
		Resources res = context.getResources();
		try {
			int theme = ZhiyueApplication.getInstance().getStatus();
			String name = res.getResourceEntryName(resId) + suffix(theme);
			int themed = res.getIdentifier(name, res.getResourceTypeName(resId), context.getPackageName());
			return themed != 0 ? themed : resId;
		} catch (RuntimeException e) {
			return resId;
		}
	}

	/**
	 * The running theme's variant of a drawable, as a resource id.
	 */
	public static int getThemedDrawable(Context context, int drawableId) {
		return getThemedResId(context, drawableId);
	}

	public static int resolveDrawable(Context context, int drawableId) {
		return getThemedResId(context, drawableId);
	}

	public static int resolveColor(Context context, int colorId) {
		return getThemedResId(context, colorId);
	}

	public static int getThemeColor(Context context, int colorId) {
		return getThemedResId(context, colorId);
	}
}
