/*
 * An article upload draft that adds a clip id and a note to TougaoDraft and builds its label from
 * the clip and tag names.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class ArticleDraft extends TougaoDraft {
	String clipId;
	String note;

	public ArticleDraft() {
	}

	public ArticleDraft(long post_time, String postText, int uploadStat) {
		// Passes an empty string and null for the remaining TougaoDraft arguments.
		super(post_time, postText, uploadStat, "", null);
	}

	public ArticleDraft(long post_time, String postText, String entry,
			int uploadStat) {
		super(post_time, postText, uploadStat, "", entry, null);
	}

	/**
	 * Delegates to the three-argument constructor, then sets the clip id.
	 */
	public ArticleDraft(long post_time, String postText, int uploadStat,
			String clipId) {
		this(post_time, postText, uploadStat);
		this.clipId = clipId;
	}

	public String getClipId() {
		return clipId;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@Override
	public DraftType type() {
		return DraftType.article;
	}

	@Override
	public String name() {
		return "文章上传";
	}

	/**
	 * Returns "" unless both the clip id and the clip name are non-empty. In that case it returns
	 * the clip name, with "/" and the tag name added when the tag id and tag name are both set;
	 * for example, clip "A" and tag "B" give "A/B".
	 */
	@Override
	public String clipTagName() {
		String name = "";
		if (StringUtils.isNotEmpty(getClipId()) && StringUtils.isNotEmpty(getClipName())) {
			name = getClipName();
			if (StringUtils.isNotEmpty(getTagId()) && StringUtils.isNotEmpty(getTagName())) {
				name += ( "/" + getTagName());
			}
		}
		return name;
	}
}
