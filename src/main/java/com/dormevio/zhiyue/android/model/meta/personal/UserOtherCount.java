package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * The user other count, as the server sends it.
 */
public class UserOtherCount implements java.io.Serializable {
	private int mps;
	private int contribs;

	public UserOtherCount(int mps, int contribs) {
		this.mps = mps;
		this.contribs = contribs;
	}
	public int getContribs() {
		return contribs;
	}

	public int getMps() {
		return mps;
	}
}
