package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The bank an account withdraws to: a bank with its round icon.
 */
public class AccountBankInfoMeta extends BankInfoMeta {
	private String ricon;

	public String getRicon() {
		return ricon;
	}
}
