package com.dormevio.zhiyue.android.model.meta.app;

/**
 * The app info, as the server sends it.
 */
public class AppInfo {
	private String desc;
	private String icon;
	private String id;
	private String name;
	private boolean marked;

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}
}
