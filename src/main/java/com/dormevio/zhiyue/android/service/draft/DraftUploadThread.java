/*
 * Handles one start request of DraftUploadService on its own thread. It reads a JSON draft and its
 * class name from the intent, rebuilds the draft with the service's parser and submits it for
 * upload. It then stops the service for this startId.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Intent;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.concurrent.RejectedExecutionException;

class DraftUploadThread extends Thread {
	final DraftUploadService service;
	final Intent intent;
	final int startId;

	DraftUploadThread(DraftUploadService service, Intent intent, int startId) {
		this.service = service;
		this.intent = intent;
		this.startId = startId;
	}

	@Override
	public void run() {

		// The do-while(false) is a block that break can leave. A missing intent, missing extras,
		// or a failed parse, class lookup or submission each jump straight to stopSelf.
		do{
			if (intent == null || intent.getExtras() == null)
				break;
			String draftJson = intent.getStringExtra("draft");
			String clazz = intent.getStringExtra("clazz");
			boolean retry = intent.getBooleanExtra("retry", false);
			if (draftJson == null || clazz == null)
				break;
			try {
				Object objectType = Class.forName(clazz);
				Draft draft = (Draft) service.jsonParser.fromJson(draftJson, (Class<?>) objectType);
				service.submitUpload(draft, retry);
			} catch (ApiException e) {
				break;
			} catch (ClassNotFoundException e) {
				break;
			} catch (RejectedExecutionException e) {
				break;
			}
		} while (false);
		// stopSelf with a startId stops the service only if this is its most recent start request.
		service.stopSelf(startId);
	}
}
