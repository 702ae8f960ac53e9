/*
 * Takes the result of a log upload and only logs it. An exception or a null result is logged as an
 * error, and anything else as success. onBegin does nothing.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.task.PagedLoadTask;

class LekaiUploadLogCallback implements PagedLoadTask.PagedLoadCallback {

	LekaiUploadLogCallback(LekaiUnlockService service) {
		this.service = service;
	}

	public void logUploadResult(Exception ex, String rs, int state) {
		if (ex != null || rs == null) {
			Logger.e("LekaiUnlockService", "uploadAsLog error result : " + rs, ex);
			return;
		}
		Logger.d("LekaiUnlockService", "uploadAsLog succeed ");
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception ex, Object result, int state) {
		// The result must be a String, or this cast throws.
		logUploadResult(ex, (String) result, state);
	}

	final LekaiUnlockService service;
}
