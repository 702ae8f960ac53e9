package com.dormevio.zhiyue.android.view.task;

/**
 * A like (or its undoing) sent to the server; its callback hears the server's result value.
 */
public class LikeCommitTask {

	public interface Callback {
		void onResult(Integer rvalue);
	}
}
