package com.dormevio.zhiyue.android.view.activity.community.helper.draft;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Keeps a post draft: it is added to (or updated in) the app's draft list, which is then written
 * out off the main thread, as the publish form saves its drafts.
 */
public class DraftSaver {

    public static void save(final boolean showToast, final Activity activity, Draft draft, ZhiyueApplication app) {
        final DraftManager draftService = app.getDraftService();
        draftService.addOrUpdateDraft(draft);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                draftService.flush();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (showToast) {
                    ToastUtils.show(activity, "\u8349\u7a3f\u5df2\u4fdd\u5b58");
                }
            }
        }.execute();
    }
}
