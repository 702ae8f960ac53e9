/*
 * Creates a product for a shop and an order. It uploads the local image files through the owning
 * OrderTasks, then sends the upload result with the product fields to the order product manager
 * and returns the created OrderProductMeta. The constructor only stores its twenty arguments; no
 * work happens until fetchProduct runs.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

import java.util.List;
import java.util.Locale;

class ProductCreateTask extends OrderTasks.ProductTask {

	final OrderTasks owner;

	final String shopId;

	final String orderId;

	final List imagePaths;

	final String name;

	final String description;

	final double originalPrice;

	final double currentPrice;

	final int stock;

	final int type;

	final String category;

	final int state;

	final int limit;

	final int flag;

	final String extra;

	final String remark;

	final String detail;

	final int status;

	final String tag;

	final int version;

	ProductCreateTask(OrderTasks owner, String shopId, String orderId, List imagePaths, String name,
			String description, double originalPrice,
			double currentPrice, int stock, int type, String category, int state,
			int limit, int flag, String extra, String remark, String detail, int status,
			String tag, int version) {
		// Qualified super call giving ProductTask, an inner class of OrderTasks, its enclosing
		// instance.
		owner.super();
		this.owner = owner;
		this.shopId = shopId;
		this.orderId = orderId;
		this.imagePaths = imagePaths;
		this.name = name;
		this.description = description;
		this.originalPrice = originalPrice;
		this.currentPrice = currentPrice;
		this.stock = stock;
		this.type = type;
		this.category = category;
		this.state = state;
		this.limit = limit;
		this.flag = flag;
		this.extra = extra;
		this.remark = remark;
		this.detail = detail;
		this.status = status;
		this.tag = tag;
		this.version = version;
	}

	@Override
	protected OrderProductMeta fetchProduct() throws Exception {
		// The images are uploaded while the argument list is evaluated, before createProduct is
		// called, so if uploadImages throws, no product is created. Both prices are sent as
		// strings with two decimals under Locale.US, which keeps a dot as the separator whatever
		// the device locale: 7 becomes "7.00" and 12.5 becomes "12.50".
		return owner.zhiyueModel
				.getOrderManagers()
				.getOrderProductManager()
				.createProduct(shopId, orderId, owner.uploadImages(imagePaths), name, description,
						String.format(Locale.US, "%.2f", originalPrice),
						String.format(Locale.US, "%.2f", currentPrice), stock, type, category, state,
						limit, flag, extra, remark, detail, status, tag, version);
	}
}
