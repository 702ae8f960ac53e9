package com.dormevio.zhiyue.android.utils.stat;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Analytics;

/**
 * Statistics of the background post uploads: a retry, a success and a failure each go to Analytics
 * as an "upload" event with its outcome and the draft's text (or failure reason) as the label.
 */
public final class UploadTracker {

	private UploadTracker() {
	}

	public static void trackRetry(Context context, String reason) {
		track(context, "retry", reason);
	}

	public static void trackSuccess(Context context, String reason) {
		track(context, "success", reason);
	}

	public static void trackFailure(Context context, String reason) {
		track(context, "failure", reason);
	}

	private static void track(Context context, String outcome, String reason) {
		Analytics.onEvent("upload", outcome, reason == null ? "" : reason);
	}
}
