/*
 * Holds one group's description, id, image id and name, which can only be read, plus three int
 * settings, visible, apply and push. These three are the only values with setters, so they are the
 * only ones that can be changed after the object is filled.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

/**
 * The group meta, as the server sends it.
 */
public class GroupMeta implements java.io.Serializable {
	private String desc;
	private String id;
	private String imageId;
	private String name;
	private int visible;
	private int apply;
	private int push;

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getImageId() {
		return imageId;
	}

	public String getName() {
		return name;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	public int getApply() {
		return apply;
	}

	public void setApply(int apply) {
		this.apply = apply;
	}

	public int getPush() {
		return push;
	}

	public void setPush(int push) {
		this.push = push;
	}
}
