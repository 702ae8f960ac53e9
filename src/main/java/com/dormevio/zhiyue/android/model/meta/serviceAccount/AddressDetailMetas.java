package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;

/**
 * A page of address detail metas, as the server sends it.
 */
public class AddressDetailMetas implements java.io.Serializable {
	private List<AddressDetailMeta> data;

	public List<AddressDetailMeta> getData() {
		return data;
	}
}
