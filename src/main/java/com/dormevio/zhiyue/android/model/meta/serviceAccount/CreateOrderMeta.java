/*
 * Request body for creating an order. The setters fill the address, app, comment and a list of
 * CreateOrderProductMeta entries, and only address_id can be read back.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;

/**
 * The create order meta, as the server sends it.
 */
public class CreateOrderMeta implements java.io.Serializable {
	private String address_id;
	private String app_id;
	private String comment;
	/**
	 * setProducts stores the caller's list itself, so later changes to that list show here.
	 */
	private List<CreateOrderProductMeta> products;

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setProducts(List<CreateOrderProductMeta> products) {
		this.products = products;
	}
}
