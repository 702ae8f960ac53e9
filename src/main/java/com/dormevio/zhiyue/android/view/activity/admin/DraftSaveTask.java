/*
 * Flushes the draft manager on an AsyncTask background thread and then shows a "draft saved"
 * toast.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class DraftSaveTask extends AsyncTask<Void, Void, Void> {

    final PublishActivity activity;
    final DraftManager draftService;

    DraftSaveTask(PublishActivity activity, DraftManager draftService) {
        this.activity = activity;
        this.draftService = draftService;
    }

    @Override
    protected Void doInBackground(Void... params) {
        draftService.flush();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // onPostExecute runs on the UI thread after doInBackground returns, so the toast always
        // follows the flush.
        ToastUtils.show(activity.getActivity(), "草稿已保存");
    }
}
