/*
 * Holds a link's title, description, image, URL and int type. Each field has only a getter; the
 * class has no setters and no constructor with arguments.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * The item link, as the server sends it.
 */
public class ItemLink implements java.io.Serializable {
	private String linkDesc;
	private String linkImg;
	private String linkTitle;
	private int linkType;
	private String linkUrl;

	public String getLinkDesc() {
		return linkDesc;
	}

	public String getLinkImg() {
		return linkImg;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public int getLinkType() {
		return linkType;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
