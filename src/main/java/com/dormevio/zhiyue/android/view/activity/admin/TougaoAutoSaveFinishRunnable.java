/*
 * Leaves the auto-save screen and opens the preview. It first sets anonymousFlag, which makes
 * TougaoAutoSaveUiReceiver ignore a later state-2 broadcast. It then unregisters updateReceiver
 * once and clears the field, sets RESULT_OK, calls back() and starts TougaoPreviewActivity with
 * false as the last flag.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

class TougaoAutoSaveFinishRunnable implements Runnable {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveFinishRunnable(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void run() {
        boolean z = true;
        this.activity.anonymousFlag = true;
        if (this.activity.updateReceiver != null) {
            this.activity.unregisterReceiver(this.activity.updateReceiver);
            this.activity.updateReceiver = null;
        }
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.back();
        // z becomes false only when a location view exists. With no view, type -1 and an empty
        // name and lbs are sent instead of values read from locationView.
        if (this.activity.locationView != null) {
            z = false;
        }
        TougaoPreviewActivity.start(this.activity.getActivity(), this.activity.draft, this.activity.clipId, this.activity.userId, z ? -1 : this.activity.locationView.getLocationType(), z ? "" : this.activity.locationView.getLocationName(), z ? "" : this.activity.locationView.getLbs(), false);
    }
}
