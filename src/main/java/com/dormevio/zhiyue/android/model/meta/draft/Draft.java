/*
 * Base type for serializable drafts. It holds the text, timestamp, upload status, area, entry and
 * mentioned users, and leaves the type, name, image summary and tag label to subclasses. post_time
 * also serves as identity: equals compares only that field, and a zero passed to the constructor
 * is replaced by the current time. viewPostText gives a preview cut to 30 characters.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;

import java.io.Serializable;
import java.util.List;

public abstract class Draft implements Serializable {

	private static final int VIEW_SIZE = 30;

	String postText = "";
	long post_time;
	String reason;
	/**
	 * The time-taking constructor sets this to true when a non-zero time is passed.
	 */
	boolean changed = false;
	int uploadStat;
	/**
	 * Defaults to "0" rather than null.
	 */
	private String areaId = "0";
	String entry;
	String atUserIds;
	List<AtUser> atUsers;

	public abstract DraftType type();

	public abstract String name();

	public abstract ImageResult imageResult();

	public abstract String clipTagName();

	public Draft() {
	}

	public Draft(long post_time) {
		// Zero means a new draft stamped with the current time; any other value is an existing
		// draft's time, so the draft is marked changed.
		if (post_time == 0) {
			this.post_time = System.currentTimeMillis();
		} else {
			this.post_time = post_time;
			this.changed = true;
		}
	}

	public Draft(long post_time, String postText, int uploadStat) {
		this(post_time);
		this.postText = postText;
		this.uploadStat = uploadStat;
	}

	/**
	 * Compares only post_time, so drafts of different subclasses with the same time are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Draft))
			return false;

		return ((Draft) o).getPost_time() == getPost_time();
	}

	public String getPostText() {
		return postText;
	}

	public String viewPostText() {
		// Example: a 40-character text returns its first 30 characters plus "...", while text of
		// 30 characters or fewer, or null, is returned unchanged.
		if (postText != null && postText.length() > VIEW_SIZE) {
			return postText.substring(0, VIEW_SIZE) + "...";
		} else {
			return postText;
		}
	}

	public long getPost_time() {
		return post_time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setPost_time(long post_time) {
		this.post_time = post_time;
	}

	public void setPostText(String postText) {
		this.postText = postText;
	}

	public boolean isChanged() {
		return changed;
	}

	public int getUploadStat() {
		return uploadStat;
	}

	public void setUploadStat(int uploadStat) {
		this.uploadStat = uploadStat;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getEntry() {
		return entry;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	public String getAtUserIds() {
		return atUserIds;
	}

	public void setAtUserIds(String atUserIds) {
		this.atUserIds = atUserIds;
	}

	public List<AtUser> getAtUsers() {
		return atUsers;
	}

	public void setAtUsers(List<AtUser> atUsers) {
		this.atUsers = atUsers;
	}
}
