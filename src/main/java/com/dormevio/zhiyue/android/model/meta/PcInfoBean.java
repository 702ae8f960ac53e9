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
	 * The carpool info's data: the user's trip (its text), who to call for it, and the article
	 * that shows it.
	 */
	public static class Data implements java.io.Serializable {
		private String itemId;
		private String desc;
		private String realName;
		private String mobile;

		public String getDesc() {
			return desc;
		}

		public String getRealName() {
			return realName;
		}

		public String getMobile() {
			return mobile;
		}

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}
	}
}
