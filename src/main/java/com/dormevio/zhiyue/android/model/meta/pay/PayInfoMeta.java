package com.dormevio.zhiyue.android.model.meta.pay;

/**
 * The pay info meta, as the server sends it: the amounts of the order to pay.
 */
public class PayInfoMeta implements java.io.Serializable {
	PayInfoDataMeta data;

	public PayInfoDataMeta getData() {
		return data;
	}
}
