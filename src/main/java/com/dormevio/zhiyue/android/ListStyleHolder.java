/*
 * Keeps one process-wide list style in a lazily created singleton; it reads -1 until some caller
 * sets a value.
 */
package com.dormevio.zhiyue.android;

public class ListStyleHolder {

	public int listStyle = -1;

	public static ListStyleHolder instance;

	public static ListStyleHolder getInstance() {
		if (instance == null) {
			instance = new ListStyleHolder();
		}
		return instance;
	}

	private ListStyleHolder() {
	}

	public int getListStyle() {
		return listStyle;
	}

	public void setListStyle(int listStyle) {
		this.listStyle = listStyle;
	}
}
