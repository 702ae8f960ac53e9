package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The share stat meta, as the server sends it.
 */
public class ShareStatMeta implements java.io.Serializable {
	private double inviteAmount;
	private int inviteCount;

	public double getInviteAmount() {
		return inviteAmount;
	}

	public int getInviteCount() {
		return inviteCount;
	}
}
