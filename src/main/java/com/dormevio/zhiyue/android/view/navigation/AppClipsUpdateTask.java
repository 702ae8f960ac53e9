/*
 * Checks in the background whether the app's clip list has changed and, if so, refreshes the
 * owner's activity menu on the UI thread. doInBackground runs tryUpdateAppClips, which asks the
 * application model to check and update clips using the current cache and offline flags. The
 * generic onPostExecute then casts the result to Boolean and passes it to the typed overload.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.AsyncLoadTask;

import org.apache.http.HttpException;

class AppClipsUpdateTask extends AsyncLoadTask {
  final StartupTaskRunnable owner;
  AppClipsUpdateTask(final StartupTaskRunnable owner){
      this.owner = owner;
  }

        @Override
        protected Object doInBackground(Object[] params) throws HttpException, ApiException {
            return tryUpdateAppClips();
        }

        @Override
        protected void onPostExecute(Object result) {
            // The cast selects the Boolean overload below; without it this call would resolve to
            // this same method and recurse.
            onPostExecute((Boolean) result);
        }

        protected Boolean tryUpdateAppClips(Void... temp) {
            Logger.d("AbstractMenuActivity", "tryUpdateAppClips");
            return owner.application
                    .getModel()
                    .checkAndUpdateAppClips(owner.application.isCacheEnabled(),
                            owner.application.isOfflineMode());
        }

        protected void onPostExecute(Boolean changed) {
            if (changed) {
                Logger.d("AbstractMenuActivity", "appclips changed");
                ClipMetaList cm = owner.application.getModel()
                        .getAppClips();
                // A change reported while no clip list is available is logged but refreshes
                // nothing.
                if (cm != null) {
                    Logger.d("AbstractMenuActivity", "appclips refresh");
                    owner.activity.refreshClips(cm);
                }
            } else {
                Logger.d("AbstractMenuActivity",
                        "appclips not changed");
            }
        }
}
