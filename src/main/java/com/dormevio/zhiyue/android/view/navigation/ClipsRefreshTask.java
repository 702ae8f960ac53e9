/*
 * Runs the clip update check off the main thread, then on the main thread stores its Boolean
 * outcome as the controller's refresh-needed flag. MenuHintRunnable starts it, and the controller
 * is reached through that runnable.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.Logger;

class ClipsRefreshTask extends AsyncTask<Void, Void, Boolean> {
    final MenuHintRunnable hintRunnable;

    ClipsRefreshTask(MenuHintRunnable hintRunnable) {
        this.hintRunnable = hintRunnable;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Logger.d(MainMenuController.TAG,
                "doInBackground THREAD ID = " + Thread.currentThread().getId());
        // Returns whatever checkAndUpdateAppClips reports, passing the application's current cache
        // and offline settings.
        return hintRunnable.controller.zhiyueModel.checkAndUpdateAppClips(
                hintRunnable.controller.application.isCacheEnabled(), hintRunnable.controller.application.isOfflineMode());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        Logger.d(MainMenuController.TAG,
                "onPostExecute THREAD ID = " + Thread.currentThread().getId());
        // A true result makes the next menu open rebuild the menu through MenuOpenListener.
        hintRunnable.controller.setNeedRefreshMenu(result);
    }
}
