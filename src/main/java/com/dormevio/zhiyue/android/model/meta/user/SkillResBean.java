package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The skill res bean, as the server sends it: the user's warm-user flag and help-user record after a
 * skill was saved.
 */
public class SkillResBean implements java.io.Serializable {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * The answer's data: isWarmUser ("1" for a warm user) and the user's HelpUser.
	 */
	public static class Data implements java.io.Serializable {
		private String isWarmUser;
		private HelpUser helpUser;

		public String getIsWarmUser() {
			return isWarmUser;
		}

		public void setIsWarmUser(String isWarmUser) {
			this.isWarmUser = isWarmUser;
		}

		public HelpUser getHelpUser() {
			return helpUser;
		}

		public void setHelpUser(HelpUser helpUser) {
			this.helpUser = helpUser;
		}
	}
}
