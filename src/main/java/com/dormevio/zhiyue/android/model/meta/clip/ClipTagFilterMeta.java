/*
 * Forms a tree of tag filters. Each node has a tag id, name, icon and hot flag, and its children
 * are nodes of the same type.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;

/**
 * The clip tag filter meta, as the server sends it.
 */
public class ClipTagFilterMeta implements java.io.Serializable {
	/**
	 * Null unless filled; nothing here limits depth or checks for a node listed under itself.
	 */
	private List<ClipTagFilterMeta> children;
	private String icon;
	private String name;
	private String tagId;
	private boolean hot;

	public List<ClipTagFilterMeta> getChildren() {
		return children;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getTagId() {
		return tagId;
	}

	public boolean isHot() {
		return hot;
	}
}
