/*
 * Pairs a clip's ClipMeta with a next string. The constructor sets both, and each can be replaced
 * through its own setter.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

/**
 * The clip, as the server sends it.
 */
public class Clip implements java.io.Serializable {
	private ClipMeta meta;
	private String next;

	public Clip(ClipMeta meta, String next) {
		this.meta = meta;
		this.next = next;
	}
	public ClipMeta getMeta() {
		return meta;
	}

	public void setMeta(ClipMeta meta) {
		this.meta = meta;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}
