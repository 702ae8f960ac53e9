package com.dormevio.zhiyue.android.utils;

import java.security.MessageDigest;

/**
 * Turns a cache key into the file name it is stored under: the SHA-256 of url and signature, in
 * hex.
 */
public class KeyHasher {

	public String toStringKey(CacheKey key) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(String.valueOf(key.getUrl()).getBytes("UTF-8"));
			if (key.getSignature() != null)
				md.update(String.valueOf(key.getSignature()).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest())
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(key.getUrl().hashCode());
		}
	}
}
