package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The account withdraw quota meta, as the server sends it.
 */
public class AccountWithdrawQuotaMeta implements java.io.Serializable {
	private String code;
	private AccountWithdrawQuotaDataMeta data;

	public String getCode() {
		return code;
	}

	public AccountWithdrawQuotaDataMeta getData() {
		return data;
	}
}
