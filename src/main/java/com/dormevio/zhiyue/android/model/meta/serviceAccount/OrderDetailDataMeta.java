/*
 * Holds one order as read back: the buyer and shipping details, the provider's name and avatar, a
 * numeric status, the total, the ordered products, a refund record, a QR code string and the
 * order's histories. All fields are read-only here.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import java.util.List;

/**
 * The order detail data meta, as the server sends it.
 */
public class OrderDetailDataMeta implements java.io.Serializable {
	private String qr_code_info;
	private String avatar_image_url;
	private String comment;
	private String date_added;
	/**
	 * Each history entry has this same type, so an entry can itself carry further histories.
	 */
	private List<OrderDetailDataMeta> histories;
	private String order_id;
	private int order_status_id;
	/**
	 * Products reuse ProductMeta from the provider package, so any change to that class also
	 * changes what an order detail holds.
	 */
	private List<ProductMeta> products;
	private String provider_name;
	private OrderDetailDataMetaRefund refund;
	private String shipping_address;
	private String shipping_fullname;
	private String shipping_telephone;
	private int total;

	public String getAvatar_image_url() {
		return avatar_image_url;
	}

	public String getComment() {
		return comment;
	}

	public String getDate_added() {
		return date_added;
	}

	public List<OrderDetailDataMeta> getHistories() {
		return histories;
	}

	public String getOrder_id() {
		return order_id;
	}

	public int getOrder_status_id() {
		return order_status_id;
	}

	public List<ProductMeta> getProducts() {
		return products;
	}

	public String getProvider_name() {
		return provider_name;
	}

	public OrderDetailDataMetaRefund getRefund() {
		return refund;
	}

	public String getShipping_address() {
		return shipping_address;
	}

	public String getShipping_fullname() {
		return shipping_fullname;
	}

	public String getShipping_telephone() {
		return shipping_telephone;
	}

	public int getTotal() {
		return total;
	}

	public String getQr_code_info() {
		return qr_code_info;
	}
}
