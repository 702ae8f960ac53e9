/*
 * One entry of the account history, read-only here: there are no setters, and amount and time are
 * kept as strings, not numbers.
 */
package com.dormevio.zhiyue.android.model.meta;

/**
 * The account history item, as the server sends it.
 */
public class AccountHistoryItem implements java.io.Serializable {
	private String amount;
	private String memo;
	private String seqId;
	private String time;
	private String title;
	private String type;

	public String getAmount() {
		return amount;
	}

	public String getMemo() {
		return memo;
	}

	public String getSeqId() {
		return seqId;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}
}
