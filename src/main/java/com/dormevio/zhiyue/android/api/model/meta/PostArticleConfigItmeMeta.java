/*
 * Holds the settings for one part of the post-article form, as grouped in PostArticleConfigMeta:
 * integer switches and limits (off, numWords, mustSelect, picCounts, vedioCounts, type) plus the
 * copyWriting text. It only stores values. Int fields stay 0 when never set, and no range is
 * checked.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class PostArticleConfigItmeMeta implements Serializable {
	int off;

	int numWords;

	String copyWriting;

	int mustSelect;

	int picCounts;

	int vedioCounts;

	int type;

	public int getOff() {
		return off;
	}

	public void setOff(int off) {
		this.off = off;
	}

	public int getNumWords() {
		return numWords;
	}

	public void setNumWords(int numWords) {
		this.numWords = numWords;
	}

	public String getCopyWriting() {
		return copyWriting;
	}

	public void setCopyWriting(String copyWriting) {
		this.copyWriting = copyWriting;
	}

	public int getMustSelect() {
		return mustSelect;
	}

	public void setMustSelect(int mustSelect) {
		this.mustSelect = mustSelect;
	}

	public int getPicCounts() {
		return picCounts;
	}

	public void setPicCounts(int picCounts) {
		this.picCounts = picCounts;
	}

	public int getVedioCounts() {
		return vedioCounts;
	}

	public void setVedioCounts(int vedioCounts) {
		this.vedioCounts = vedioCounts;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
