/*
 * Supplies the push message text for the notify service by reading the "message" string extra from
 * the given intent. It returns null when the intent has no such extra.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Intent;

class MessageExtraPreparer extends MessageNotifyService.EmptyPushSource {

	MessageExtraPreparer(MessageNotifyService service, Intent intent) {
		this.service = service;
		this.intent = intent;
	}

	@Override
	public String prepare() {
		Intent intent = this.intent;
		String srcField = "message";
		String msgContent = intent.getStringExtra(srcField);
		return msgContent;
	}

	final MessageNotifyService service;
	final Intent intent;
}
