/*
 * Static checks and formatters for texts from users and the server: blank and equality tests,
 * phone, code, card and link patterns, number, price, distance and version formatting, error JSON,
 * MD5 signing, keyed decoding and EditText input rules. Many methods only call a shared one under
 * another name, so changing the shared method changes all of them.
 */
package com.dormevio.zhiyue.android.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String checks and formatting shared by the whole app.
 */
public class StringUtils {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * Accepts a mobile number, a landline with a leading 0, a 2 to 3 digit area code and optional
	 * dash (e.g. "010-12345678"), or a bare 7 to 8 digit number.
	 */
	private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|\\d{7,8})$");
	private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
	private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s]+$", Pattern.CASE_INSENSITIVE);
	private static final Pattern LINK = Pattern.compile("(https?://|www\\.)[^\\s]+", Pattern.CASE_INSENSITIVE);
	/**
	 * Matches any character other than a word character, a CJK ideograph in U+4E00 to U+9FA5,
	 * whitespace, middle dot, period or hyphen.
	 */
	private static final Pattern SPECIAL = Pattern.compile("[^\\w\\u4e00-\\u9fa5\\s·.-]");
	private static final Pattern CARD = Pattern.compile("^\\d{12,19}$");

	/**
	 * Character.isWhitespace decides, so "" and " \t" are blank; isEmpty is true only for null or
	 * length 0.
	 */
	public static boolean isBlank(String s) {
		if (s == null)
			return true;
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isWhitespace(s.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * True when any of the values is blank.
	 */
	public static boolean isBlank(String first, String... more) {
		if (isBlank(first))
			return true;
		for (String s : more) {
			if (isBlank(s))
				return true;
		}
		return false;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean notEmpty(String s) {
		return isNotEmpty(s);
	}

	public static boolean hasText(String s) {
		return isNotBlank(s);
	}

	public static boolean isAnyBlank(String... values) {
		for (String v : values) {
			if (isBlank(v))
				return true;
		}
		return false;
	}

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * A blank or "0" coordinate counts as no location.
	 */
	public static boolean isInvalidLocation(String lat, String lng) {
		if (isAnyBlank(lat, lng))
			return true;
		try {
			// Both must parse to zero: lat "0" with lng "120.1" is a valid location, while
			// unparseable text such as "abc" counts as invalid.
			return Double.parseDouble(lat) == 0 && Double.parseDouble(lng) == 0;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * True when id is later than current. A blank current accepts any id when blankIsBefore is set.
	 */
	public static boolean isAfter(String current, String id, boolean blankIsBefore) {
		if (isBlank(id))
			return false;
		// A blank id is checked first, so it is never after anything, even a blank current.
		if (isBlank(current))
			return blankIsBefore;
		try {
			// Numeric ids compare by value, so "100" is after "99"; when either fails to parse,
			// the untrimmed texts compare lexically, where "99" is after "100".
			return Long.parseLong(id.trim()) > Long.parseLong(current.trim());
		} catch (NumberFormatException e) {
			return id.compareTo(current) > 0;
		}
	}

	/**
	 * Numeric values are the same when they agree after dropping the last digits (digits of 10);
	 * other values must be equal.
	 */
	public static boolean isSame(String value, String another, int digits) {
		if (equals(value, another))
			return true;
		if (value == null || another == null)
			return false;
		try {
			// Negative digits count as 0, so scale is 1. With digits 2, scale is 100: "12345" and
			// "12399" both divide to 123, so they are the same.
			long scale = (long) Math.pow(10, Math.max(digits, 0));
			return Long.parseLong(value.trim()) / scale == Long.parseLong(another.trim()) / scale;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isSameId(String id, String another, int digits) {
		return isNotBlank(id) && isSame(id, another, digits);
	}

	/**
	 * "0", "false", "off" and "no" turn a switch off.
	 */
	public static boolean isOff(String value) {
		if (isBlank(value))
			return false;
		String v = value.trim().toLowerCase(Locale.US);
		return v.equals("0") || v.equals("false") || v.equals("off") || v.equals("no");
	}

	public static boolean isMobileNumber(String s) {
		return s != null && MOBILE.matcher(s.trim()).matches();
	}

	public static boolean isMobilePhone(String s) {
		return isMobileNumber(s);
	}

	public static boolean isValidPhoneNum(String s) {
		return isMobileNumber(s);
	}

	public static boolean isPhoneNumber(String s) {
		return s != null && PHONE.matcher(s.trim()).matches();
	}

	public static boolean isValidPhone(String s) {
		return isPhoneNumber(s);
	}

	public static boolean isVerifyCode(String s) {
		return s != null && VERIFY_CODE.matcher(s.trim()).matches();
	}

	public static boolean isValidVerifyCode(String s) {
		return isVerifyCode(s);
	}

	public static boolean isCardNumber(String s) {
		return s != null && CARD.matcher(s.replace(" ", "")).matches();
	}

	public static boolean isUrl(String s) {
		return s != null && URL.matcher(s.trim()).matches();
	}

	public static boolean isLink(String s) {
		// find() lets the link sit anywhere in the text, unlike isUrl, which needs the whole
		// trimmed text to be one http, https or ftp address.
		return s != null && LINK.matcher(s).find();
	}

	public static boolean isValidLink(String s) {
		return isUrl(s) || (s != null && s.trim().startsWith("www."));
	}

	public static boolean hasSpecialChars(String s) {
		return s != null && SPECIAL.matcher(s).find();
	}

	/**
	 * The non-blank parts of s between separators; null gives an empty array.
	 */
	public static String[] split(String s, String separator) {
		List<String> list = new ArrayList<String>();
		if (s != null) {
			// Pattern.quote makes the separator literal, so "." or "|" split on that character.
			// Blank parts are dropped, so "a,,b, " gives ["a", "b"].
			for (String part : s.split(Pattern.quote(separator))) {
				if (isNotBlank(part))
					list.add(part);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	public static String escapeHtml(String s) {
		if (s == null)
			return "";
		// "&" is replaced first so the "&" of the "&lt;" and "&gt;" it adds is not escaped again;
		// quotes are left as they are.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * At most max characters, followed by suffix when cut.
	 */
	public static String truncate(String s, int max, String suffix) {
		if (s == null)
			return "";
		if (s.length() <= max)
			return s;
		// max counts chars: max 3 on "abcdef" with "..." gives "abc..."; max must not be negative,
		// or substring throws.
		return s.substring(0, max) + (suffix == null ? "" : suffix);
	}

	public static String ellipsize(String s, int max, String suffix) {
		return truncate(s, max, suffix);
	}

	/**
	 * Counts from 10000 up show as "1.2万".
	 */
	public static String formatCount(int count) {
		if (count < 10000)
			return String.valueOf(count);
		// 12345 gives 1.2345, rounded to 1.23, so "1.23万"; 10000 gives "1万" once trailing zeros
		// are stripped.
		return formatDecimal(count / 10000.0) + "万";
	}

	/**
	 * At most two decimals, trailing zeros dropped.
	 */
	public static String formatDecimal(double value) {
		// toPlainString undoes the exponent form stripTrailingZeros can leave: 100 strips to 1E+2
		// but is printed as "100".
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}

	public static String formatNumber(double value) {
		return formatDecimal(value);
	}

	public static String formatFloat(float value) {
		return formatDecimal(value);
	}

	public static String formatPrice(double value) {
		// Always two decimals with US separators, so 3.5 gives "3.50" whatever the device locale.
		return String.format(Locale.US, "%.2f", value);
	}

	public static String formatPrice(Float value) {
		return formatPrice(value == null ? 0 : value.doubleValue());
	}

	public static String formatAmount(double value) {
		return formatPrice(value);
	}

	public static String formatMoney(double value) {
		return formatPrice(value);
	}

	public static String formatQuota(double value) {
		return formatPrice(value);
	}

	/**
	 * Groups the card number by four digits.
	 */
	public static String formatCardNumber(String s) {
		if (s == null)
			return "";
		String digits = s.replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// A space goes before every fourth digit after the first, so "6222021234567" gives
			// "6222 0212 3456 7".
			if (i > 0 && i % 4 == 0)
				sb.append(' ');
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * 138 1234 5678 form of a phone number.
	 */
	public static String formatPhone(String phone) {
		if (phone == null)
			return "";
		String p = phone.replace(" ", "");
		if (p.length() != 11)
			return p;
		return p.substring(0, 3) + " " + p.substring(3, 7) + " " + p.substring(7);
	}

	public static String lastDigits(String s) {
		if (s == null)
			return "";
		String digits = s.replace(" ", "");
		return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
	}

	/**
	 * "1.2.3-beta" gives "1.2.3".
	 */
	public static String formatVersion(String version) {
		if (version == null)
			return "";
		int i = version.indexOf('-');
		return i > 0 ? version.substring(0, i) : version;
	}

	public static String buildErrorJson(int code, String message, String detail) {
		// jsonEscape covers backslash, double quote and newline; a null message or detail becomes
		// an empty string.
		return "{\"resultCode\":" + code + ",\"resultMsg\":\"" + jsonEscape(message) + "\",\"innerDesc\":\""
				+ jsonEscape(detail) + "\"}";
	}

	public static String buildErrorResult(int code, String message, String detail) {
		return buildErrorJson(code, message, detail);
	}

	public static String formatResult(int code, String message, String detail) {
		return buildErrorJson(code, message, detail);
	}

	/**
	 * Hex MD5 of the secret followed by the app id.
	 */
	public static String buildSign(String secret, String appId) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null secret or app id counts as empty text; the joined UTF-8 bytes are hashed and
			// written as 32 lower-case hex digits.
			byte[] bytes = md.digest(((secret == null ? "" : secret) + (appId == null ? "" : appId)).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A value that the server sends encoded for one key (a vendor key's secret, encoded with its
	 * token): Base64 of the value's UTF-8 bytes, each XOR the key's bytes in turn. Blank or
	 * unreadable data gives "".
	 */
	public static String decode(String data, String key) {
		// An empty key must stop here, since i % k.length below would divide by zero.
		if (isBlank(data) || isEmpty(key)) {
			return "";
		}
		try {
			byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
			byte[] k = key.getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++)
				bytes[i] ^= k[i % k.length];
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Money input: digits with at most two decimals.
	 */
	public static void setAmountFilter(EditText edit) {
		edit.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// The filter builds the text as it would be after the edit; null accepts it and ""
				// rejects it. "12.34" passes, "12.345" and "1.2.3" fail, and "" or "." pass so the
				// field can be cleared or typed into.
				String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
						+ dest.subSequence(dend, dest.length());
				return result.matches("^\\d*(\\.\\d{0,2})?$") ? null : "";
			}
		} });
	}

	public static void requestFocus(EditText edit) {
		edit.requestFocus();
		edit.setSelection(edit.getText().length());
	}

	private static String jsonEscape(String s) {
		if (s == null)
			return "";
		return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
	}

	public static boolean areNotBlank(String a, String b) {
		return isNotBlank(a) && isNotBlank(b);
	}

	public static boolean isEmptyLocation(String lat, String lng) {
		return isInvalidLocation(lat, lng);
	}

	public static boolean isInvalidCoordinate(String lat, String lng) {
		return isInvalidLocation(lat, lng);
	}

	/**
	 * The distance in metres between two points given as longitude and latitude (haversine).
	 */
	static double distanceMeters(double lng1, double lat1, double lng2, double lat2) {
		double r = 6371000;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// Math.min(1, ...) keeps asin's argument in range when rounding pushes sqrt(a) just above
		// 1 for near-opposite points.
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	/**
	 * The distance between two points (longitude, latitude each) as "850m" or "1.2km".
	 */
	public static String formatDistance(double lng1, double lat1, double lng2, double lat2) {
		double m = distanceMeters(lng1, lat1, lng2, lat2);
		if (m < 1000)
			return Math.round(m) + "m";
		// Rounds to hundreds of metres before dividing: 1249 m gives 12 / 10 = 1.2, so "1.2km".
		// Below 1000 m whole metres show, and 999.6 m rounds to "1000m".
		return formatDecimal(Math.round(m / 100.0) / 10.0) + "km";
	}

	public static String calculateDistance(double lng1, double lat1, double lng2, double lat2) {
		return formatDistance(lng1, lat1, lng2, lat2);
	}
}
