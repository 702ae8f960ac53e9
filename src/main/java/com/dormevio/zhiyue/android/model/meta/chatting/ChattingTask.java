package com.dormevio.zhiyue.android.model.meta.chatting;

/**
 * The chatting task, as the server sends it.
 */
public class ChattingTask implements java.io.Serializable {
	private String taskId;
	private int type;
	private long updateTime;
	private String message;
	private boolean modified;

	public String getTaskId() {
		return taskId;
	}

	public int getType() {
		return type;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/**
	 * Who a chat task is with; the server takes the ordinal.
	 */
	public enum TaskType {
		USER
	}
}
