package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The order delivery meta, as the server sends it.
 */
public class OrderDeliveryMeta implements java.io.Serializable {
	private String address;
	private String area;
	private String minAmount;
	private String self;
	private String toHome;

	public OrderDeliveryMeta() {
	}

	/**
	 * self and toHome are the "1"/"0" switches for pickup at the shop and delivery home.
	 */
	public OrderDeliveryMeta(String self, String address, String toHome, String minAmount, String area) {
		this.self = self;
		this.address = address;
		this.toHome = toHome;
		this.minAmount = minAmount;
		this.area = area;
	}
	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public String getSelf() {
		return self;
	}

	public String getToHome() {
		return toHome;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
