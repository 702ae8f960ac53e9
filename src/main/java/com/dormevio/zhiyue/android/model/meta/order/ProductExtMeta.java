/*
 * Ties a product id to its order count meta and its review meta. All three fields have setters, so
 * callers can assemble or replace each part after construction.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The product ext meta, as the server sends it.
 */
public class ProductExtMeta implements java.io.Serializable {
	/**
	 * Either meta may be null until it is set; read both with a null check.
	 */
	private OrderProductCountMeta orderProductCountMeta;
	private String productId;
	private ProductReviewMeta productReviewMeta;

	public OrderProductCountMeta getOrderProductCountMeta() {
		return orderProductCountMeta;
	}

	public void setOrderProductCountMeta(OrderProductCountMeta orderProductCountMeta) {
		this.orderProductCountMeta = orderProductCountMeta;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public ProductReviewMeta getProductReviewMeta() {
		return productReviewMeta;
	}

	public void setProductReviewMeta(ProductReviewMeta productReviewMeta) {
		this.productReviewMeta = productReviewMeta;
	}
}
