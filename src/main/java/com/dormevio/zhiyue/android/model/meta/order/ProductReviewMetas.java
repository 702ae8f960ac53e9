/*
 * Holds one page of product reviews with a string next-page cursor and total. Items can be read,
 * replaced or removed. hasMore decides whether to fetch another page. The no-arg constructor
 * leaves items null until setItems is called.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewMetas {

	List<ProductReviewMeta> items;

	String next;
	String total;
	public ProductReviewMetas() {}

	public ProductReviewMetas(List<ProductReviewMeta> list) {
		if (list == null) {
			list = new ArrayList<ProductReviewMeta>(0);
		}
		items = list;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<ProductReviewMeta> getItems() {
		return items;
	}

	public void setItems(List<ProductReviewMeta> items) {
		this.items = items;
	}
	
	public int size() {
		return items.size();
	}

	public ProductReviewMeta get(int index) {
		return items.get(index);
	}

	public boolean remove(ProductReviewMeta item) {
		// Removal goes through List.remove, so it relies on the review's equals and drops only the
		// first match.
		return items.remove(item);
	}
	
	public long getLongNext() {
		long p = -1;
		try{
			p = Long.valueOf(next);
		}
		catch(NumberFormatException e){
		}
		return p;
	}
	
	public boolean hasMore() {
		// Unlike the clip list, a cursor of 0 means no more pages here; only a positive number
		// counts as more.
		return next != null && getLongNext() > 0;
	}
}
