package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The order withdraw meta, as the server sends it.
 */
public class OrderWithdrawMeta implements java.io.Serializable {
	private String accountNo;
	private double amount;
	private int status;

	public String getAccountNo() {
		return accountNo;
	}

	public double getAmount() {
		return amount;
	}

	public int getStatus() {
		return status;
	}
}
