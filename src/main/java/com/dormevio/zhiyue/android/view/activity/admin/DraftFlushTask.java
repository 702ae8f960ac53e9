/*
 * Calls the draft manager's flush on an AsyncTask background thread; it returns no result and
 * shows nothing when done.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.service.draft.DraftManager;

class DraftFlushTask extends AsyncTask<Void, Void, Void> {

    final PublishActivity activity;
    final DraftManager draftService;

    DraftFlushTask(PublishActivity activity, DraftManager draftService) {
        this.activity = activity;
        this.draftService = draftService;
    }

    @Override
    protected Void doInBackground(Void... params) {
        draftService.flush();
        return null;
    }
}
