/*
 * Builds one instance of each order, coupon, shop, street and payment-result manager and exposes
 * them through getters. Every manager except the payment-result one shares the given ZhiyueApi.
 * The constructor wires the dependencies between managers, for example handing the item manager to
 * the defined-list manager and the user manager and settings to the placed-list and shops
 * managers. clear resets most of these managers in one call, so the caches that callers reach
 * through the getters are the ones it empties.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.UserSettings;

public class OrderManagers {
	/**
	 * Each field is assigned in the constructor, and the getters below return whichever instance
	 * the field holds, so all callers share the same managers and caches.
	 */
	StreetManager streetManager;
	ProductClipManager productClipManager;
	OrderItemManager orderItemManager;
	OrderDefinedListManager orderDefinedListManager;
	OrderPlacedListManager orderPlacedListManager;
	OrderProductManager orderProductManager;
	OrderShopsManager orderShopsManager;
	OrderLikeManager orderLikeManager;
	OrderStatusManager orderStatusManager;
	OrderMemberStatusManager orderMemberStatusManager;
	CouponListManager couponListManager;
	CouponClipManager couponClipManager;
	UserOrderManager userOrderManager;
	OrderAccountManager orderAccountManager;
	OrderWxPayResultManager orderWxPayResultManager;

	/**
	 * Clears twelve of the fifteen managers. orderItemManager, orderShopsManager and
	 * couponClipManager are left as they are. It relies on the constructor having set every field
	 * it touches.
	 */
	public void clear() {
		orderDefinedListManager.clear();
		orderPlacedListManager.clear();
		orderProductManager.clear();
		orderLikeManager.clear();
		orderStatusManager.clear();
		orderMemberStatusManager.clear();
		couponListManager.clear();
		userOrderManager.clear();
		orderAccountManager.clear();
		orderWxPayResultManager.clear();
		productClipManager.clear();
		streetManager.clear();
	}

	public OrderManagers(UserManager userManager, UserSettings userSettings, ArticleAbstractTransform transform,
			HtmlParserImpl htmlParser, int avatarSize, ZhiyueApi api) {
		// Created first because the defined-list manager is given it as a dependency.
		this.orderItemManager = new OrderItemManager(api);
		this.orderDefinedListManager = new OrderDefinedListManager(api,
				orderItemManager);
		// Receives the user manager and settings so that placing an order can record the logged-in
		// user's last mobile number.
		this.orderPlacedListManager = new OrderPlacedListManager(api,
				userManager, userSettings);
		this.orderProductManager = new OrderProductManager(api);
		// The shops manager gets the same user manager and settings pair.
		this.orderShopsManager = new OrderShopsManager(api, userManager,
				userSettings);
		this.orderLikeManager = new OrderLikeManager(api);
		this.orderStatusManager = new OrderStatusManager(api);
		this.orderMemberStatusManager = new OrderMemberStatusManager(api);
		this.couponListManager = new CouponListManager(api);
		this.couponClipManager = new CouponClipManager(api);
		this.userOrderManager = new UserOrderManager(api);
		this.orderAccountManager = new OrderAccountManager(api);
		// The only manager here built without the API.
		this.orderWxPayResultManager = new OrderWxPayResultManager();
		// The clip and street managers are the only ones that also take the article transform,
		// HTML parser and avatar size.
		this.productClipManager = new ProductClipManager(api, transform, htmlParser,
				avatarSize);
		this.streetManager = new StreetManager(api, transform, htmlParser,
				avatarSize);

	}

	/**
	 * Plain accessors. Each returns the shared instance built in the constructor.
	 */
	public OrderItemManager getOrderItemManager() {
		return orderItemManager;
	}
	public CouponClipManager getCouponClipManager(){
		return couponClipManager;
	}
	public OrderMemberStatusManager getOrderMemberStatusManager(){
		return orderMemberStatusManager;
	}
	public OrderStatusManager getOrderStatusManager() {
		return orderStatusManager;
	}

	public OrderLikeManager getOrderLikeManager() {
		return orderLikeManager;
	}
	public OrderShopsManager getOrderShopsManager(){
		return orderShopsManager;
	}
	public OrderDefinedListManager getOrderDefinedListManager() {
		return orderDefinedListManager;
	}

	public OrderPlacedListManager getOrderPlacedListManager() {
		return orderPlacedListManager;
	}

	public OrderProductManager getOrderProductManager() {
		return orderProductManager;
	}

	public CouponListManager getCouponListManager() {
		return couponListManager;
	}

	public UserOrderManager getUserOrderManager() {
		return userOrderManager;
	}

	public OrderAccountManager getOrderAccountManager() {
		return orderAccountManager;
	}

	public OrderWxPayResultManager getOrderWxPayResultManager() {
		return orderWxPayResultManager;
	}

	public ProductClipManager getProductClipManager(){
		return productClipManager;
	}
	public StreetManager getStreetManager(){
		return streetManager;
	}
	

}
