package com.dormevio.zhiyue.android.model.meta.region;

import java.util.ArrayList;

/**
 * A page of portal regions, as the server sends it.
 */
public class PortalRegions implements java.io.Serializable {
	private ArrayList<PortalRegion> items;
	private int longNext;
	private String next;
	private String total;

	public ArrayList<PortalRegion> getItems() {
		return items;
	}

	public void setItems(ArrayList<PortalRegion> items) {
		this.items = items;
	}

	public int getLongNext() {
		return longNext;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * The number of regions on this page; 0 without items.
	 */
	public int size() {
		return items == null ? 0 : items.size();
	}
}
