package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The provider description patch meta, as the server sends it.
 */
public class ProviderDescriptionPatchMeta implements java.io.Serializable {
	private String app_id;
	private String description;

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
