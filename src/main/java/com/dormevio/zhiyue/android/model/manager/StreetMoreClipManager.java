package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.ArrayList;

/**
 * Keeps the street's "more" clips of the group list and of the select list while the app runs.
 */
public class StreetMoreClipManager {
	private ArrayList<ClipMeta> groupMoreClips;
	private ArrayList<ClipMeta> selectMoreClips;

	public synchronized ArrayList<ClipMeta> getGroupMoreClips() {
		return groupMoreClips;
	}

	public synchronized void setGroupMoreClips(ArrayList<ClipMeta> groupMoreClips) {
		this.groupMoreClips = groupMoreClips;
	}

	public synchronized ArrayList<ClipMeta> getSelectMoreClips() {
		return selectMoreClips;
	}

	public synchronized void setSelectMoreClips(ArrayList<ClipMeta> selectMoreClips) {
		this.selectMoreClips = selectMoreClips;
	}
}
