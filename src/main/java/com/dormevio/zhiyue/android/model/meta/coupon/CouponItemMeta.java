/*
 * Holds one coupon: its texts, times, counts, images, shop, status codes and the user who took it.
 * assgin overwrites every field from another instance, and toCardMetaAtom builds a feed atom keyed
 * by clipItemId. Only six fields have setters: the two client times, left, total, enableLbs and
 * notify.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.order.ShopInfoMeta;
import java.util.List;

/**
 * The coupon item meta, as the server sends it.
 */
public class CouponItemMeta implements java.io.Serializable {
	/**
	 * Of the three times, only clientStartTime and clientEndTime have setters; startTime can only
	 * be read.
	 */
	private long clientEndTime;
	private long clientStartTime;
	private String clipItemId;
	private String desc;
	private String from;
	private String id;
	private List<ImageInfo> images;
	private String itemId;
	private int left;
	private String message;
	/**
	 * num is text, while left, picked, total and used are ints.
	 */
	private String num;
	private int picked;
	private int result;
	private ShopInfoMeta shop;
	private long startTime;
	private int status;
	private String title;
	private String to;
	private int total;
	private String url;
	private int used;
	private boolean enableLbs;
	private boolean notify;
	/** Who took it, in the list of a shop's coupons taken. */
	private com.dormevio.zhiyue.android.api.model.meta.UserInfo user;

	public com.dormevio.zhiyue.android.api.model.meta.UserInfo getUser() {
		return user;
	}

	public long getClientEndTime() {
		return clientEndTime;
	}

	public long getClientStartTime() {
		return clientStartTime;
	}

	public String getClipItemId() {
		return clipItemId;
	}

	public String getDesc() {
		return desc;
	}

	public String getFrom() {
		return from;
	}

	public String getId() {
		return id;
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public String getItemId() {
		return itemId;
	}

	public int getLeft() {
		return left;
	}

	public String getMessage() {
		return message;
	}

	public String getNum() {
		return num;
	}

	public int getPicked() {
		return picked;
	}

	public int getResult() {
		return result;
	}

	public ShopInfoMeta getShop() {
		return shop;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getTo() {
		return to;
	}

	public int getTotal() {
		return total;
	}

	public String getUrl() {
		return url;
	}

	public int getUsed() {
		return used;
	}

	/**
	 * Takes every value of other, which describes the same coupon.
	 */
	public void assgin(CouponItemMeta other) {
		// This is plain field-by-field assignment, so other must be non-null. A null argument
		// throws NullPointerException on this first line, before any field changes.
		this.clientEndTime = other.clientEndTime;
		this.clientStartTime = other.clientStartTime;
		this.clipItemId = other.clipItemId;
		this.desc = other.desc;
		this.from = other.from;
		// The id is overwritten too, so this object takes on other's identity instead of keeping
		// its own.
		this.id = other.id;
		// images, shop and user are copied as references. Afterwards both objects share the same
		// list and objects, and a change made through either one is seen by the other.
		this.images = other.images;
		this.itemId = other.itemId;
		this.left = other.left;
		this.message = other.message;
		this.num = other.num;
		this.picked = other.picked;
		this.result = other.result;
		this.shop = other.shop;
		this.startTime = other.startTime;
		this.status = other.status;
		this.title = other.title;
		this.to = other.to;
		this.total = other.total;
		this.url = other.url;
		this.used = other.used;
		this.enableLbs = other.enableLbs;
		this.notify = other.notify;
		this.user = other.user;
	}

	/**
	 * The card atom that shows this coupon in a feed, keyed by its clip item id.
	 */
	public CardMetaAtom toCardMetaAtom() {
		// Builds a new atom on each call with only atomId set; a null clipItemId gives an atom
		// with a null id.
		CardMetaAtom atom = new CardMetaAtom();
		atom.setAtomId(clipItemId);
		return atom;
	}

	public void setClientEndTime(long clientEndTime) {
		this.clientEndTime = clientEndTime;
	}

	public void setClientStartTime(long clientStartTime) {
		this.clientStartTime = clientStartTime;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Whether the coupon can be taken only near the shop (the taker's location is checked).
	 */
	public boolean isEnableLbs() {
		return enableLbs;
	}

	public void setEnableLbs(boolean enableLbs) {
		this.enableLbs = enableLbs;
	}

	/**
	 * Whether the shop hears of each customer that takes the coupon.
	 */
	public boolean isNotify() {
		return notify;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}
}
