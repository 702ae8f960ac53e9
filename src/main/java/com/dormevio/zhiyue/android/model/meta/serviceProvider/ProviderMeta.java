/*
 * Holds one service provider: its ids, name, sex, level, avatar, description, an admin flag and a
 * list of ProviderDetailMeta entries. All fields are read-only here.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

/**
 * The provider meta, as the server sends it.
 */
public class ProviderMeta implements java.io.Serializable {
	private String app_customer_id;
	private String avatar_image_url;
	private String description;
	/**
	 * This is a list rather than a single object, so callers must pick an entry and handle an
	 * empty or null list.
	 */
	private List<ProviderDetailMeta> detail;
	private String level;
	private String name;
	private String provider_id;
	private String sex;
	private boolean admin;

	public String getApp_customer_id() {
		return app_customer_id;
	}

	public String getAvatar_image_url() {
		return avatar_image_url;
	}

	public String getDescription() {
		return description;
	}

	public List<ProviderDetailMeta> getDetail() {
		return detail;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getProvider_id() {
		return provider_id;
	}

	public String getSex() {
		return sex;
	}

	public boolean isAdmin() {
		return admin;
	}
}
