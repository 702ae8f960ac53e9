/*
 * Carries an account's state as read-only fields: identity and bank details, balance figures,
 * counts of coupons and tickets, and a status with a message. Nothing is computed here; callers
 * read the getters, and the bank field holds the round-icon bank subclass.
 */
package com.dormevio.zhiyue.android.model.meta.order;


/**
 * The account info meta, as the server sends it.
 */
public class AccountInfoMeta implements java.io.Serializable {
	private String account;
	private String accountType;
	/**
	 * amount, minAmount and withdrawTotal are floats, so money values carry binary rounding (0.1,
	 * for example, is not stored exactly); format them before display.
	 */
	private float amount;
	private AccountBankInfoMeta bank;
	private String bankName;
	private String certId;
	private String code;
	private String couponCount;
	private String message;
	private float minAmount;
	private String name;
	private String showMyAdvert;
	private int status;
	/**
	 * ticketCount is an int but couponCount is a String; an absent int reads as 0, an absent
	 * String as null.
	 */
	private int ticketCount;
	private int ticketSwitch;
	private String time;
	private float withdrawTotal;

	public String getAccount() {
		return account;
	}

	public String getAccountType() {
		return accountType;
	}

	public float getAmount() {
		return amount;
	}

	public AccountBankInfoMeta getBank() {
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

	public String getMessage() {
		return message;
	}

	public float getMinAmount() {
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

	public float getWithdrawTotal() {
		return withdrawTotal;
	}
}
