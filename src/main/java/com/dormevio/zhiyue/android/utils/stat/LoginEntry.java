/*
 * An entry and its id, fixed by the constructor and only read afterwards.
 */
package com.dormevio.zhiyue.android.utils.stat;

public class LoginEntry {
	private String entry;
	private String entryId;

	public LoginEntry(String entry, String entryId) {
		this.entry = entry;
		this.entryId = entryId;
	}

	public String getEntry() {
		return entry;
	}

	public String getEntryId() {
		return entryId;
	}
}
