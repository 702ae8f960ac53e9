/*
 * A helper's agreed and help counts, tags, a tag name and a word. Counts and tags can only be
 * read, while tagName and word can only be set and cannot be read back here.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.util.List;

/**
 * The help user, as the server sends it.
 */
public class HelpUser implements java.io.Serializable {
	private int agreedCnt;
	private int helpCnt;
	private List<HelpUserTag> tags;
	private String tagName;
	private String word;

	public int getAgreedCnt() {
		return agreedCnt;
	}

	public int getHelpCnt() {
		return helpCnt;
	}

	public List<HelpUserTag> getTags() {
		return tags;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
