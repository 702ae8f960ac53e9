package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.PageMeta;
import java.util.List;

/**
 * One page of order details, with the server's code, message and page info.
 */
public class OrderDetailMetas implements java.io.Serializable {
	private int code;
	private String message;
	private List<OrderDetailDataMeta> data;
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

	public List<OrderDetailDataMeta> getData() {
		return data;
	}

	public void setData(List<OrderDetailDataMeta> data) {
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
