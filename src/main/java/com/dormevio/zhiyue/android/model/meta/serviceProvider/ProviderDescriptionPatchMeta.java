package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The provider description patch: the app and the provider's new description.
 */
public class ProviderDescriptionPatchMeta implements java.io.Serializable {
	private String app_id;
	private String description;

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
