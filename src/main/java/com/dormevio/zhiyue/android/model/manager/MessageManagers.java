/*
 * Keeps one MessageManager for the current uid, and a different uid replaces it with a new, empty
 * one. A null uid gets a new manager on every call.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;

public class MessageManagers {
	final ZhiyueApi zhiyueApi;
	String curUid;
	MessageManager curManager;

	public MessageManagers(ZhiyueApi zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	public MessageManager grabManager(String uid) {
		if (curUid != null && curUid.equals(uid)) {
			return curManager;
		}
		curUid = uid;
		curManager = new MessageManager(zhiyueApi, uid);
		return curManager;
	}
}
