package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The create order product meta, as the server sends it.
 */
public class CreateOrderProductMeta implements java.io.Serializable {
	private String product_id;
	private int come_to_provider;
	private int quantity;

	public void setCome_to_provider(int come_to_provider) {
		this.come_to_provider = come_to_provider;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
}
