package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The product admin meta, as the server sends it.
 */
public class ProductAdminMeta implements java.io.Serializable {
	private int cliped;
	private int editable;

	public int getCliped() {
		return cliped;
	}

	public int getEditable() {
		return editable;
	}
}
