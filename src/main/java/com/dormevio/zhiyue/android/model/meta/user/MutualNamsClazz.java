package com.dormevio.zhiyue.android.model.meta.user;

/**
 * The mutual nams clazz, as the server sends it.
 */
public class MutualNamsClazz implements java.io.Serializable {
	private int code;
	private Data data;

	public int getCode() {
		return code;
	}

	public Data getData() {
		return data;
	}

	/**
	 * The suggested names.
	 */
	public static class Data implements java.io.Serializable {
		private java.util.List<String> names;

		public java.util.List<String> getNames() {
			return names;
		}

		public void setNames(java.util.List<String> names) {
			this.names = names;
		}
	}
}
