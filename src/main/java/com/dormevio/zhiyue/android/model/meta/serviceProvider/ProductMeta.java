/*
 * Holds one published service as read back: its text, price, images, provider, contact, service
 * hours, radius, share link, review and sales counts, and category. All fields are read-only here,
 * and the constants give the meanings of service_time_type and service_radius.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

/**
 * The product meta, as the server sends it.
 */
public class ProductMeta implements java.io.Serializable {
	private int come_to_provider;
	private String description;
	private List<ImageStruct> description_images;
	private String image;
	private String name;
	private double price;
	private String product_id;
	private List<ImageStruct> product_images;
	private String provider_id;
	/**
	 * Compare against SERVICE_RADIUS_NO_LIMIT to tell an unlimited radius from a real one. Both
	 * are floats, so -1f matches exactly.
	 */
	private float service_radius;
	/**
	 * The start and end of service hours are kept as strings, so any parsing is left to the
	 * reader.
	 */
	private String service_time_from;
	private String service_time_to;
	/**
	 * Holds SERVICE_IN_ALL_DAY (0), SERVICE_IN_WORK_DAY (1) or SERVICE_IN_WEEKEND_DAY (2). When it
	 * is not filled it stays 0, which reads as all-day.
	 */
	private int service_time_type;
	private String share_url;
	private String telephone;
	private String title;
	/**
	 * total_review is a String while total_sold is an int, so only total_sold can be used as a
	 * number directly.
	 */
	private String total_review;
	private int total_sold;
	private boolean suspendedEx1;
	/** The category the service is published in. */
	private String category_id;
	/**
	 * Values of service_time_type: when in the week the service is offered.
	 */
	public static final int SERVICE_IN_ALL_DAY = 0;
	public static final int SERVICE_IN_WORK_DAY = 1;
	public static final int SERVICE_IN_WEEKEND_DAY = 2;
	/**
	 * The service_radius of a service offered at any distance.
	 */
	public static final float SERVICE_RADIUS_NO_LIMIT = -1f;

	public int getCome_to_provider() {
		return come_to_provider;
	}

	public String getDescription() {
		return description;
	}

	public List<ImageStruct> getDescription_images() {
		return description_images;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}

	public String getProduct_id() {
		return product_id;
	}

	public List<ImageStruct> getProduct_images() {
		return product_images;
	}

	public String getProvider_id() {
		return provider_id;
	}

	public float getService_radius() {
		return service_radius;
	}

	public String getService_time_from() {
		return service_time_from;
	}

	public String getService_time_to() {
		return service_time_to;
	}

	public int getService_time_type() {
		return service_time_type;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal_review() {
		return total_review;
	}

	public int getTotal_sold() {
		return total_sold;
	}

	public boolean isSuspendedEx1() {
		return suspendedEx1;
	}

	public String getCategory_id() {
		return category_id;
	}
}
