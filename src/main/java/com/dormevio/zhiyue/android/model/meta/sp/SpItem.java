/*
 * A provider entry: address, first and full phone, id, image, coordinates, memo, name, a comment
 * count inside Stat, and a times counter. Only times and Stat's comments have setters; the rest is
 * filled by deserialization or reflection.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

/**
 * The sp item, as the server sends it.
 */
public class SpItem implements java.io.Serializable {
	private String address;
	private String firstTel;
	private String id;
	private ImageInfo image;
	/**
	 * Latitude and longitude stay Strings as sent, so they must be parsed before any distance or
	 * map use.
	 */
	private String lat;
	private String lng;
	private String memo;
	private String name;
	private Stat stat;
	private String tel;
	/** How often its number was called from the app. */
	private int times;

	public String getAddress() {
		return address;
	}

	public String getFirstTel() {
		return firstTel;
	}

	public String getId() {
		return id;
	}

	public ImageInfo getImage() {
		return image;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getMemo() {
		return memo;
	}

	public String getName() {
		return name;
	}

	public Stat getStat() {
		return stat;
	}

	public String getTel() {
		return tel;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	/**
	 * The provider's counts: its comments.
	 */
	public static class Stat implements java.io.Serializable {
		private int comments;

		public int getComments() {
			return comments;
		}

		public void setComments(int comments) {
			this.comments = comments;
		}
	}
}
