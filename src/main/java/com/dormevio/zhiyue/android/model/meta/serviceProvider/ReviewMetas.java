package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

/**
 * One page of reviews, with the server's code, message and page info.
 */
public class ReviewMetas implements java.io.Serializable {
	private int code;
	private String message;
	private List<ReviewMeta> data;
	private PageMeta page;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<ReviewMeta> getData() {
		return data;
	}

	public void setData(List<ReviewMeta> data) {
		this.data = data;
	}

	public PageMeta getPage() {
		return page;
	}

	public void setPage(PageMeta page) {
		this.page = page;
	}

	/**
	 * The number of items on hand; 0 without data.
	 */
	public int size() {
		return data == null ? 0 : data.size();
	}
}
