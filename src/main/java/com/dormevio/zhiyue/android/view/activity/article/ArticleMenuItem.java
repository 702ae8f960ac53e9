/*
 * Holds one menu entry's icon resource, label, summary, integer tag and selected flag, set once in
 * the constructor and read through getters.
 */
package com.dormevio.zhiyue.android.view.activity.article;

public class ArticleMenuItem {

	int drawable;
	String label;
	String summary;
	int tag;
	/**
	 * There are no setters, so only code in the same package can change these fields directly.
	 */
	boolean selected;

	public ArticleMenuItem(int drawable, String label, String summary, int tag,
			boolean selected) {
		super();
		this.drawable = drawable;
		this.label = label;
		this.summary = summary;
		this.tag = tag;
		this.selected = selected;
	}

	public int getDrawable() {
		return drawable;
	}

	public String getLabel() {
		return label;
	}

	public String getSummary() {
		return summary;
	}

	public int getTag() {
		return tag;
	}

	public boolean isSelected() {
		return selected;
	}

}
