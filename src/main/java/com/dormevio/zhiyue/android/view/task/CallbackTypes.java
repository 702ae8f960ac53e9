package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * The callback of a one-off user action (e.g. putting a user on the blacklist): it gets the
 * server's answer, or the error that stopped the call.
 */
public class CallbackTypes {

	/** The answer of the call (code 0 for done), or its error. */
	public static class Result {
		public Exception e;
		public ActionMessage response;
	}

	public interface Callback {
		void onResult(Result result);
	}
}
