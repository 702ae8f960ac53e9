/*
 * MD5 of a text's UTF-8 bytes, each of the 16 digest bytes written as two hex digits (32
 * characters); null or any failure gives an empty string.
 */
package com.dormevio.zhiyue.android.utils;

import java.security.MessageDigest;

/**
 * MD5 of texts, as lower-case hex.
 */
public class Md5Utils {

	public static String getMD5(String text) {
		if (text == null)
			return "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
