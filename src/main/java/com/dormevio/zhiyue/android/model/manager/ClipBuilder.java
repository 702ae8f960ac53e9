package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Makes a ClipMeta from the short clip info that comes with a feed.
 */
public class ClipBuilder {

	/**
	 * The clip's id, name and fixed link; null info gives null.
	 */
	public static ClipMeta build(ClipInfo info) {
		if (info == null)
			return null;
		ClipMeta meta = new ClipMeta();
		meta.setId(info.getClipId());
		meta.setName(info.getName());
		meta.setFixImage(info.getFixImage());
		meta.setFixLink(info.getFixLink());
		return meta;
	}
}
