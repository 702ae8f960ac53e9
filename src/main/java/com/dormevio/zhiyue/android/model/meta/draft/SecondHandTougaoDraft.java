/*
 * Extends TougaoDraft with second-hand trade details: the trade type, where the post began, type
 * ids and names, sale and old prices, a quality level with its description, and a free flag. Both
 * argument constructors go through TougaoDraft with an empty order item list. source has no
 * setter, so only the seven-argument constructor can give it a value. Every other added field has
 * a getter and a setter.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.ArrayList;

/**
 * A second-hand post: a tougao draft with the trade type (sale or want), the item's category,
 * prices and quality.
 */
public class SecondHandTougaoDraft extends TougaoDraft {
	private int tradeType;
	private String source;
	private String typeId;
	private String typeName;
	private String parentTypeId;
	private String subTypeName;
	/**
	 * Prices are kept as text; nothing here parses them or ties them to free.
	 */
	private String salePrice;
	private String oldPrice;
	private String qualityLevel;
	private String qualityLevelDesc;
	private boolean free;

	/**
	 * Here tradeType starts at 0, not -1, every string stays null, and free is false.
	 */
	public SecondHandTougaoDraft() {
	}

	/**
	 * tradeType -1 leaves the choice between sale and want to the screen.
	 */
	public SecondHandTougaoDraft(long id, String userId, int addFlag, String target, int tradeType, String entry) {
		// A new empty list with capacity 0 is made on every call, so no two drafts built here
		// receive the same list object.
		super(id, userId, addFlag, target, entry, new ArrayList<com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta>(0));
		this.tradeType = tradeType;
	}

	/**
	 * source names where the post was started from.
	 */
	public SecondHandTougaoDraft(long id, String userId, int addFlag, String target, int tradeType, String entry,
			String source) {
		// Delegates first, so the parent state and tradeType are set, then adds source. The
		// six-argument form leaves source null, with no setter to fill it later.
		this(id, userId, addFlag, target, tradeType, entry);
		this.source = source;
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public String getSource() {
		return source;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getParentTypeId() {
		return parentTypeId;
	}

	public void setParentTypeId(String parentTypeId) {
		this.parentTypeId = parentTypeId;
	}

	public String getSubTypeName() {
		return subTypeName;
	}

	public void setSubTypeName(String subTypeName) {
		this.subTypeName = subTypeName;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getQualityLevel() {
		return qualityLevel;
	}

	public void setQualityLevel(String qualityLevel) {
		this.qualityLevel = qualityLevel;
	}

	public String getQualityLevelDesc() {
		return qualityLevelDesc;
	}

	public void setQualityLevelDesc(String qualityLevelDesc) {
		this.qualityLevelDesc = qualityLevelDesc;
	}

	public boolean isFree() {
		return free;
	}

	public void setFree(boolean free) {
		this.free = free;
	}
}
