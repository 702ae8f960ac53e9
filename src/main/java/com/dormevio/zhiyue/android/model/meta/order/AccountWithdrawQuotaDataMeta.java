/*
 * Holds daily and monthly withdraw quotas, the rest left of each, and a fee text. The doubles read
 * 0.0 when never set, so a zero and an absent value look alike.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The account withdraw quota data meta, as the server sends it.
 */
public class AccountWithdrawQuotaDataMeta implements java.io.Serializable {
	private double dailyQuota;
	private double dailyRest;
	private String feeInfo;
	private double monthlyQuota;
	private double monthlyRest;

	public double getDailyQuota() {
		return dailyQuota;
	}

	public double getDailyRest() {
		return dailyRest;
	}

	public String getFeeInfo() {
		return feeInfo;
	}

	public double getMonthlyQuota() {
		return monthlyQuota;
	}

	public double getMonthlyRest() {
		return monthlyRest;
	}
}
