package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The account withdraw quota meta, as the server sends it.
 */
public class AccountWithdrawQuotaMeta {
	private String code;
	private String data;

	public String getCode() {
		return code;
	}

	public String getData() {
		return data;
	}
}
