/*
 * Marks the draft as saved, drops the update receiver, finishes the posting activity with
 * RESULT_OK and opens the draft preview.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

class PreviewLaunchRunnable implements Runnable {
    final PostArticleActivity activity;

    PreviewLaunchRunnable(PostArticleActivity outer) {
        this.activity = outer;
    }

    @Override
    public void run() {
        // With flagSaved set, UiUpdateReceiver's type 2 case returns early, so a late broadcast
        // does not also finish the activity and open ExactPushActivity.
        activity.flagSaved = true;
        // The null check and reset make unregistering happen at most once, even if this runs
        // twice.
        if (activity.uiUpdateReceiver != null) {
            activity.unregisterReceiver(activity.uiUpdateReceiver);
            activity.uiUpdateReceiver = null;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();

        // The last argument is false here, whereas PostSuccessCallback passes true.
        TougaoPreviewActivity.start(activity.getActivity(),
                activity.draft, activity.clipId, activity.userId,
                Activity.RESULT_FIRST_USER, activity.address,
                activity.lbs, false);
    }
}
