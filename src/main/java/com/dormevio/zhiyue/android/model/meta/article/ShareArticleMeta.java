package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The server's answer to sharing an article: result is the action's code, message its text, code
 * an extra value passed along, and data the reward the share earned, if any.
 */
public class ShareArticleMeta implements java.io.Serializable {
	private String code;
	private Data data;
	private String message;
	private int result;

	public String getCode() {
		return code;
	}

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
	 * What the share brought in.
	 */
	public static class Data implements java.io.Serializable {
		private Reward reward;

		public Reward getReward() {
			return reward;
		}
	}
}
