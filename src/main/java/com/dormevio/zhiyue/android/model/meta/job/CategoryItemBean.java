/*
 * Holds a category id, name and int type. The id and name can be rewritten through setters, while
 * type can only be read.
 */
package com.dormevio.zhiyue.android.model.meta.job;

/**
 * The category item bean, as the server sends it.
 */
public class CategoryItemBean implements java.io.Serializable {
	private String categoryId;
	private String name;
	private int type;

	public String getCategoryId() {
		return categoryId;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setName(String name) {
		this.name = name;
	}
}
