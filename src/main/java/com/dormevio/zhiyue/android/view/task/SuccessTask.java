package com.dormevio.zhiyue.android.view.task;

/**
 * A call whose callback hears only that it succeeded.
 */
public class SuccessTask {

	public interface Callback {
		void success();
	}
}
