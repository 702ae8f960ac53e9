package com.dormevio.zhiyue.android.model.meta.app;

/**
 * The app info, as the server sends it.
 */
public class AppInfo implements java.io.Serializable {
	private String desc;
	private String icon;
	private String id;
	private String name;
	private boolean marked;

	public AppInfo() {
	}

	/**
	 * The app described by its build settings: id, name, icon, and its intro as the description.
	 */
	public AppInfo(com.dormevio.zhiyue.android.api.model.meta.BuildParam build) {
		this.id = build.getId();
		this.name = build.getName();
		this.icon = build.getIcon();
		this.desc = build.getIntro();
	}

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
