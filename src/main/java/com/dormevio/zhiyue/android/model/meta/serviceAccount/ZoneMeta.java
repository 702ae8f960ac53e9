package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The zone meta, as the server sends it.
 */
public class ZoneMeta implements java.io.Serializable {
	private String name;
	private String zone_id;

	public String getName() {
		return name;
	}

	public String getZone_id() {
		return zone_id;
	}
}
