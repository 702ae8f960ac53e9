package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

/**
 * Soft keyboard, input limits with their counters, and phone number input.
 */
public class KeyboardUtils2 {

	private static InputMethodManager imm(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Shows the keyboard for v (focusing it), or hides it.
	 */
	public static void setSoftInput(View v, Context context, boolean show) {
		if (v == null || context == null)
			return;
		InputMethodManager imm = imm(context);
		if (imm == null)
			return;
		if (show) {
			v.requestFocus();
			imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(View v) {
		if (v != null)
			setSoftInput(v, v.getContext(), false);
	}

	public static void hideSoftInput(View v) {
		hideKeyboard(v);
	}

	public static void hideSoftInput(Activity activity) {
		if (activity == null)
			return;
		View focus = activity.getCurrentFocus();
		hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
	}

	public static void closeSoftInput(Activity activity) {
		hideSoftInput(activity);
	}

	/**
	 * hide true hides the keyboard, false shows it.
	 */
	public static void hideKeyboard(View v, Context context, boolean hide) {
		setSoftInput(v, context, !hide);
	}

	public static void hideSoftInput(View v, Context context, boolean hide) {
		setSoftInput(v, context, !hide);
	}

	public static void setSoftInputHidden(View v, Context context, boolean hidden) {
		setSoftInput(v, context, !hidden);
	}

	public static void showSoftInput(View v, Context context, boolean show) {
		setSoftInput(v, context, show);
	}

	public static void switchSoftInput(View v, Context context, boolean show) {
		setSoftInput(v, context, show);
	}

	public static void switchSoftKeyboard(View v, Context context, boolean show) {
		setSoftInput(v, context, show);
	}

	/**
	 * hide true hides the keyboard, false shows it.
	 */
	public static void toggleKeyboard(View v, Context context, boolean hide) {
		setSoftInput(v, context, !hide);
	}

	public static void setKeyboardVisible(View v, Context context, boolean visible) {
		setSoftInput(v, context, visible);
	}

	public static void setKeyboardFocus(View v, Context context, boolean show) {
		setSoftInput(v, context, show);
	}

	public static void adjustForKeyboard(View v, Context context, boolean show) {
		setSoftInput(v, context, show);
	}

	public static void showKeyboard(EditText edit) {
		if (edit != null)
			setSoftInput(edit, edit.getContext(), true);
	}

	public static View findView(View parent, int id) {
		return parent == null ? null : parent.findViewById(id);
	}

	public static void setMaxLines(TextView text, int lines) {
		text.setMaxLines(lines);
	}

	/**
	 * The text size is hintSize (sp) while the view is empty and textSize once it has text.
	 */
	public static void applyTextSize(final TextView view, final int hintSize, final int textSize) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, view.length() == 0 ? hintSize : textSize);
		view.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.length() == 0 ? hintSize : textSize);
			}
		});
	}

	/**
	 * One line of single-line text at size sp.
	 */
	public static void applyInputStyle(EditText edit, int size) {
		edit.setSingleLine(true);
		edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public static void limitLength(TextView edit, int max) {
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
	}

	/**
	 * Limits edit to max characters; input cut by the limit shows message as a toast.
	 */
	public static void limitLength(TextView edit, int max, final String message, final Context context) {
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
				if (kept != null) {
					ToastUtils.show(context, message);
				}
				return kept;
			}
		} });
	}

	public static void limitInputLength(TextView edit, int max) {
		limitLength(edit, max);
	}

	/**
	 * Limits edit to max characters and keeps counter showing "count/max".
	 */
	public static void limitLength(TextView edit, final TextView counter, final int max, Context context) {
		limitLength(edit, max);
		if (counter == null)
			return;
		counter.setText(edit.length() + "/" + max);
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				counter.setText(s.length() + "/" + max);
			}
		});
	}

	public static void bindInputLimit(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void bindTextCount(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void bindTextLimit(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void bindLengthHint(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void bindTextCountHint(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void bindLengthCounter(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void limitTextLength(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void limitTextCount(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void limitInput(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void setTextCounter(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	public static void setupLengthCounter(TextView edit, TextView counter, int max, Context context) {
		limitLength(edit, counter, max, context);
	}

	/**
	 * Digits only: spaces and dashes are dropped and a leading +86 or 86 country code is cut.
	 */
	public static String normalizePhone(String phone) {
		if (phone == null)
			return "";
		String p = phone.replace(" ", "").replace("-", "");
		if (p.startsWith("+86"))
			p = p.substring(3);
		else if (p.startsWith("86") && p.length() == 13)
			p = p.substring(2);
		return p;
	}

	public static String normalizePhoneNum(String phone) {
		return normalizePhone(phone);
	}

	public static String trimPhoneNumber(String phone) {
		return normalizePhone(phone);
	}

	public static String parsePhone(String phone) {
		return normalizePhone(phone);
	}

	public static String stripSpaces(String text) {
		return text == null ? "" : text.replace(" ", "");
	}

	/**
	 * "13812345678" shows as "138 1234 5678".
	 */
	public static String formatPhone(String phone) {
		return StringUtils.formatPhone(normalizePhone(phone));
	}

	/**
	 * Phone keyboard, at most 13 characters (11 digits and two spaces).
	 */
	public static void initPhoneInput(EditText edit) {
		edit.setInputType(InputType.TYPE_CLASS_PHONE);
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
	}

	/**
	 * The title's first line starts indentPx pixels in, leaving room for an image before it.
	 */
	public static void setTitleWithImageIndent(TextView view, String title, int indentPx) {
		SpannableString text = new SpannableString(title == null ? "" : title);
		text.setSpan(new LeadingMarginSpan.Standard(indentPx, 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		view.setText(text);
	}

	/**
	 * The title's first line starts after room for a flag of flagLength characters.
	 */
	public static void setTitleWithFlagIndent(TextView view, String title, int flagLength) {
		int indent = (int) (view.getTextSize() * flagLength) + (int) view.getTextSize() / 2;
		setTitleWithImageIndent(view, title, indent);
	}

	/**
	 * Opens the page at url in the in-app browser; a token is passed on as the "token" parameter.
	 */
	public static void open(Context context, String url, String token) {
		if (StringUtils.isBlank(url))
			return;
		String target = url;
		if (StringUtils.isNotBlank(token))
			target = url + (url.contains("?") ? "&" : "?") + "token=" + token;
		SimpleBorwser.startWithUrl(context, "", target);
	}
}
