/*
 * Immutable record of an article tab choice: the constructor sets all five values once and the
 * getters only read them back, since the class has no setters.
 */
package com.dormevio.zhiyue.android.event;

/**
 * Event posted for article tab.
 */
public class ArticleTabEvent {
	private String clipId;
	private String itemType;
	private int pageType;
	private String sbId;
	private String tab;

	/**
	 * Arguments arrive as pageType, clipId, sbId, tab, itemType, which differs from the field
	 * order above.
	 */
	public ArticleTabEvent(int pageType, String clipId, String sbId, String tab, String itemType) {
		this.pageType = pageType;
		this.clipId = clipId;
		this.sbId = sbId;
		this.tab = tab;
		this.itemType = itemType;
	}
	public String getClipId() {
		return clipId;
	}

	public String getItemType() {
		return itemType;
	}

	public int getPageType() {
		return pageType;
	}

	public String getSbId() {
		return sbId;
	}

	public String getTab() {
		return tab;
	}
}
