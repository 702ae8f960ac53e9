package com.dormevio.zhiyue.android.view.task;

import java.util.Map;

/**
 * The like status of items; its callback hears the start and the statuses by item id.
 */
public class LikeStatusTask {

	public interface ResultCallback {
		void onBegin();

		void handle(Exception e, Map<String, String> result);
	}
}
