package com.dormevio.zhiyue.android.utils.stat;

public class LoginEntry {
	private String entry;
	private String entryId;

	public String getEntry() {
		return entry;
	}

	public String getEntryId() {
		return entryId;
	}
}
