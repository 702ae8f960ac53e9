package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * The image post result, as the server sends it.
 */
public class ImagePostResult implements java.io.Serializable {
	private long size;
	private ActionMessage actionMessage;

	public ImagePostResult(ActionMessage actionMessage, long size) {
		this.actionMessage = actionMessage;
		this.size = size;
	}
	public ActionMessage getActionMessage() {
		return actionMessage;
	}

	/**
	 * The uploaded image's size in bytes.
	 */
	public long getSize() {
		return size;
	}
}
