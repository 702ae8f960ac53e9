package com.dormevio.zhiyue.android.view.task;

/**
 * Where a share or an opened item came from; the same values as ActionLogger.ShareSource, under
 * the name the feed lists use.
 */
public final class ShareTask {

	private ShareTask() {
	}

	public static class ShareSource extends ActionLogger.ShareSource {
	}
}
