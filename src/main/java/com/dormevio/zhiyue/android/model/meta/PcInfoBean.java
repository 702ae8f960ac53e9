package com.dormevio.zhiyue.android.model.meta;

/**
 * The pc info bean, as the server sends it.
 */
public class PcInfoBean implements java.io.Serializable {
	private Data data;
	private String message;
	private int result;

	public Data getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getResult() {
		return result;
	}

	/**
	 * The carpool info's data: the article it belongs to.
	 */
	public static class Data implements java.io.Serializable {
		private String itemId;

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}
	}
}
