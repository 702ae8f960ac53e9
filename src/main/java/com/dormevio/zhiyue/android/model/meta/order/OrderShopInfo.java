/*
 * Gathers every value the shop info views display into one object. One constructor takes each
 * value directly, for an order still being edited. The other copies the values out of a loaded
 * OrderItemMeta, turns its image id and picture list into ImageDraftImpl drafts, and keeps the
 * meta itself. No setters exist, so the fields are fixed once the object is built.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * What the shop info views show of an order (shop): either taken from a loaded OrderItemMeta, or
 * filled from the values being edited before the order is saved.
 */
public class OrderShopInfo implements java.io.Serializable {
	/**
	 * Null when built by the field constructor; only the OrderItemMeta constructor sets it.
	 */
	private OrderItemMeta meta;
	private String orderId;
	private String orderTitle;
	private String orderMemo;
	private long createTime;
	private long updateTime;
	private String clip;
	private String tag;
	private String ownerId;
	private String ownerName;
	private String ownerNickName;
	private String ownerPhone;
	private String ownerAddress;
	private String ownerMemo;
	private boolean isPublic;
	private ImageDraftImpl icon;
	private String lat;
	private String lng;
	private String shopHoursBegin;
	private String shopHoursEnd;
	private List<ImageDraftImpl> pics;
	/**
	 * Not a constructor parameter, so it stays false unless copied from a loaded meta.
	 */
	private boolean canMessage;

	public OrderShopInfo(String orderId, String orderTitle, String orderMemo, long createTime, long updateTime,
			String clip, String tag, String ownerId, String ownerName, String ownerNickName, String ownerPhone,
			String ownerAddress, String ownerMemo, boolean isPublic, ImageDraftImpl icon, String lat, String lng,
			String shopHoursBegin, String shopHoursEnd, List<ImageDraftImpl> pics) {
		this.orderId = orderId;
		this.orderTitle = orderTitle;
		this.orderMemo = orderMemo;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.clip = clip;
		this.tag = tag;
		this.ownerId = ownerId;
		this.ownerName = ownerName;
		this.ownerNickName = ownerNickName;
		this.ownerPhone = ownerPhone;
		this.ownerAddress = ownerAddress;
		this.ownerMemo = ownerMemo;
		this.isPublic = isPublic;
		this.icon = icon;
		this.lat = lat;
		this.lng = lng;
		this.shopHoursBegin = shopHoursBegin;
		this.shopHoursEnd = shopHoursEnd;
		this.pics = pics;
	}

	/**
	 * Takes everything from a loaded order; its image becomes a non-local icon.
	 */
	public OrderShopInfo(OrderItemMeta meta) {
		// meta must not be null. The meta has no tag, so tag is null, and isPublic is always true.
		// A null image id gives a null icon rather than a draft with a null id.
		this(meta.getItemId(), meta.getTitle(), meta.getMemo(), meta.getCreateTime(), meta.getUpdateTime(),
				meta.getClipName(), null, meta.getOwnerUserId(), meta.getOwnerName(), meta.getOwnerUserName(),
				meta.getOwnerTel(), meta.getOwnerAddress(), meta.getOwnerMemo(), true,
				meta.getImageId() == null ? null : new ImageDraftImpl(meta.getImageId(), false), meta.getLat(),
				meta.getLng(), meta.getOpenTime(), meta.getCloseTime(), toDrafts(meta.getPics()));
		// Set after this(...) because the delegating call must come first in a constructor.
		this.meta = meta;
		this.canMessage = meta.canMessage();
	}

	/**
	 * Never returns null: a null list gives an empty ArrayList. Two infos give two drafts in the
	 * same order, each made with the same false flag as the icon.
	 */
	private static List<ImageDraftImpl> toDrafts(List<ImageInfo> infos) {
		List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();
		if (infos != null) {
			for (ImageInfo info : infos)
				list.add(new ImageDraftImpl(info.getImageId(), false));
		}
		return list;
	}

	public OrderItemMeta getMeta() {
		return meta;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public String getOrderMemo() {
		return orderMemo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getClip() {
		return clip;
	}

	public String getTag() {
		return tag;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getOwnerNickName() {
		return ownerNickName;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public String getOwnerAddress() {
		return ownerAddress;
	}

	public String getOwnerMemo() {
		return ownerMemo;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public ImageDraftImpl getIcon() {
		return icon;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getShopHoursBegin() {
		return shopHoursBegin;
	}

	public String getShopHoursEnd() {
		return shopHoursEnd;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show up in this object.
	 */
	public List<ImageDraftImpl> getPics() {
		return pics;
	}

	public boolean isCanMessage() {
		return canMessage;
	}
}
