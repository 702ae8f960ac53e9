package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The account withdraw quota data meta, as the server sends it.
 */
public class AccountWithdrawQuotaDataMeta {
	private String dailyQuota;
	private boolean dailyRest;
	private String feeInfo;
	private String monthlyQuota;
	private boolean monthlyRest;

	public String getDailyQuota() {
		return dailyQuota;
	}

	public boolean getDailyRest() {
		return dailyRest;
	}

	public String getFeeInfo() {
		return feeInfo;
	}

	public String getMonthlyQuota() {
		return monthlyQuota;
	}

	public boolean getMonthlyRest() {
		return monthlyRest;
	}
}
