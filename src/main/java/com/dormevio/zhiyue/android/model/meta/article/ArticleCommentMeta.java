/*
 * A mutable holder for one article comment: its id, its text, its creation time as a long, and
 * three strings about where it came from (provider, weiboId, weiboName). Each field has a plain
 * getter and setter with no checks, so null strings and a zero time pass through unchanged.
 */
package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The article comment meta, as the server sends it.
 */
public class ArticleCommentMeta implements java.io.Serializable {
	private long createAt;
	private String id;
	private String provider;
	private String text;
	private String weiboId;
	private String weiboName;

	public long getCreateAt() {
		return createAt;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public String getWeiboName() {
		return weiboName;
	}

	public void setWeiboName(String weiboName) {
		this.weiboName = weiboName;
	}
}
