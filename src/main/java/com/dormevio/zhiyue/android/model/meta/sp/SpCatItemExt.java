package com.dormevio.zhiyue.android.model.meta.sp;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * A category the app adds to the server's category tree itself, such as the shop node and one
 * node per store clip. type 1 marks a shop (order) clip.
 */
public class SpCatItemExt extends SpCatItem {
	private int type;

	public SpCatItemExt(int type, String id, String name, String parent, String update, String icon) {
		this.type = type;
		this.id = id;
		this.name = name;
		this.parent = parent;
		this.update = update;
		this.icon = icon;
	}

	/**
	 * A node for a store clip: the clip's id, name and icon, with its lbs flag.
	 */
	public SpCatItemExt(int type, ClipMeta store) {
		this(type, store.getId(), store.getName(), null, null, store.getImage());
		setLbs(store.isLbs());
	}

	public int getType() {
		return type;
	}
}
