package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The area meta, as the server sends it.
 */
public class AreaMeta implements java.io.Serializable {
	private String area_id;
	private String name;
	private String parent_id;

	public String getArea_id() {
		return area_id;
	}

	public String getName() {
		return name;
	}

	public String getParent_id() {
		return parent_id;
	}
}
