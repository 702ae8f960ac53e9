package com.dormevio.zhiyue.android.utils;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Titles whose first line starts after a flag drawn over the text.
 */
public class TextIndentUtils {

	/**
	 * The first line starts indentPx pixels in.
	 */
	public static void setTextWithIndentPx(TextView view, String text, int indentPx) {
		KeyboardUtils2.setTitleWithImageIndent(view, text, indentPx);
	}

	/**
	 * The first line starts after room for a flag of flagLength characters.
	 */
	public static void setTextWithIndent(TextView view, String text, int flagLength) {
		KeyboardUtils2.setTitleWithFlagIndent(view, text, flagLength);
	}

	/**
	 * As setTextWithIndent, for a flag written at flagSizeSp.
	 */
	public static void setTextWithIndentSized(TextView view, String text, int flagLength, int flagSizeSp) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, flagSizeSp,
				view.getResources().getDisplayMetrics());
		KeyboardUtils2.setTitleWithImageIndent(view, text, (int) (px * flagLength + px / 2));
	}
}
