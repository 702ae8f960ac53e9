package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.model.meta.message.Message;

/**
 * The account info meta, as the server sends it.
 */
public class AccountInfoMeta {
	private String account;
	private int accountType;
	private int amount;
	private BankInfoMeta bank;
	private String bankName;
	private String certId;
	private String code;
	private String couponCount;
	private Message message;
	private boolean minAmount;
	private String name;
	private String showMyAdvert;
	private int status;
	private int ticketCount;
	private int ticketSwitch;
	private String time;
	private int withdrawTotal;

	public String getAccount() {
		return account;
	}

	public int getAccountType() {
		return accountType;
	}

	public int getAmount() {
		return amount;
	}

	public BankInfoMeta getBank() {
		return bank;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCertId() {
		return certId;
	}

	public String getCode() {
		return code;
	}

	public String getCouponCount() {
		return couponCount;
	}

	public Message getMessage() {
		return message;
	}

	public boolean getMinAmount() {
		return minAmount;
	}

	public String getName() {
		return name;
	}

	public String getShowMyAdvert() {
		return showMyAdvert;
	}

	public int getStatus() {
		return status;
	}

	public int getTicketCount() {
		return ticketCount;
	}

	public int getTicketSwitch() {
		return ticketSwitch;
	}

	public String getTime() {
		return time;
	}

	public int getWithdrawTotal() {
		return withdrawTotal;
	}
}
