package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;

/**
 * A page of address area metas, as the server sends it.
 */
public class AddressAreaMetas {
	private int code;
	private List<ZoneMeta> data;

	public int getCode() {
		return code;
	}

	public List<ZoneMeta> getData() {
		return data;
	}
}
