/*
 * Flushes the draft manager on a background thread, then shows a "draft saved" toast on the main
 * thread.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class DraftSaveTask2 extends AsyncTask<Void, Void, Void> {
    final TougaoActivity activity;
    final DraftManager draftManager;
    DraftSaveTask2(TougaoActivity activity,DraftManager draftManager){
        this.activity=activity;
        this.draftManager=draftManager;
    }
    @Override
    protected Void doInBackground(Void... params) {
        // flush runs in doInBackground, off the UI thread, so writing the draft does not block the
        // screen.
        draftManager.flush();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The toast uses the activity's context, so it appears on the screen that started the
        // save.
        ToastUtils.showToast(activity.getActivity(), "草稿已保存");
    }
}
