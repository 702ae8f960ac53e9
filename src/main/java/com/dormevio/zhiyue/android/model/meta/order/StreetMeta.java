/*
 * Holds one street page: clip columns, products, headlines both raw and built, a next-page cursor,
 * a sell flag and app counts, each with plain accessors. getLongNext turns the cursor into a
 * number. No method here changes the lists, and the built headlines have their own setter beside
 * the raw ones.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.HeadLineBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

public class StreetMeta {
	List<ClipMeta> columns;

	List<OrderProductMeta> products;

	/**
	 * Raw headline entries; the built HeadLine list below is stored apart and set on its own.
	 */
	List<HeadLineBvo> hl;

	List<HeadLine> headlineBuilded;
	String next;
	boolean isSell;
	AppCounts counts;

	public List<ClipMeta> getColumns() {
		return columns;
	}

	public void setColumns(List<ClipMeta> columns) {
		this.columns = columns;
	}

	public List<OrderProductMeta> getProducts() {
		return products;
	}

	public void setProducts(List<OrderProductMeta> products) {
		this.products = products;
	}

	public void filter() {

	}

	public List<HeadLineBvo> getHl() {
		return hl;
	}

	public void setHl(List<HeadLineBvo> hl) {
		this.hl = hl;
	}

	public List<HeadLine> getHeadlineBuilded() {
		return headlineBuilded;
	}

	public void setHeadlineBuilded(List<HeadLine> headlineBuilded) {
		this.headlineBuilded = headlineBuilded;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	/**
	 * Gives -1 when next is null or not a number, since Long.valueOf throws NumberFormatException
	 * in both cases; "15" gives 15.
	 */
	public long getLongNext() {
		long p = -1;
		try {
			p = Long.valueOf(next);
		} catch (NumberFormatException e) {
		}
		return p;
	}

	public boolean isSell() {
		return isSell;
	}

	/**
	 * The setter is named setIsSell while the getter is isSell, so code that matches accessors by
	 * name sees them as different names.
	 */
	public void setIsSell(boolean isSell) {
		this.isSell = isSell;
	}

	public AppCounts getCounts() {
		return counts;
	}

	public void setCounts(AppCounts counts) {
		this.counts = counts;
	}
}
