/*
 * A category node with id, name, parent id, update value, icon and an lbs flag. All fields but lbs
 * are public, so a subclass constructor can set them directly.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

/**
 * The sp cat item, as the server sends it.
 */
public class SpCatItem implements java.io.Serializable {
	public String id;
	public String name;
	public String parent;
	public String update;
	private boolean lbs;
	public String icon;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

	public String getUpdate() {
		return update;
	}

	public boolean isLbs() {
		return lbs;
	}

	public void setLbs(boolean lbs) {
		this.lbs = lbs;
	}
}
