package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * The page info of a paged list: the current page and the page count.
 */
public class PageMeta implements java.io.Serializable {
	private int total_count;
	private int cur_page;
	private int total_page;
	private int total;

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * More pages follow the current one.
	 */
	public boolean hasMore() {
		return cur_page < total_page;
	}

	public int getTotal_count() {
		return total_count;
	}
}
