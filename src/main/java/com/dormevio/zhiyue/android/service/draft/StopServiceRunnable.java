/*
 * Posted to the action's handler so that the upload service is stopped on the handler's thread.
 */
package com.dormevio.zhiyue.android.service.draft;

class StopServiceRunnable implements Runnable {

	final VideoDraftUploadListener listener;

	StopServiceRunnable(VideoDraftUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		VideoDraftUploadService.stopService(listener.draftAction.context);

	}

}
