/*
 * Runs a garbage-collection request in a background load task, logging before and after
 * System.gc(); the result is always null.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.AsyncLoadTask;

final class LowMemoryGcTask extends AsyncLoadTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        Logger.d("ZhiyueApplication", "onLowMemory 1");
        System.gc();
        Logger.d("ZhiyueApplication", "onLowMemory 2");
        return null;
    }
}
