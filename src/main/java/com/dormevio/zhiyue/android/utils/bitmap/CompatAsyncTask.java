package com.dormevio.zhiyue.android.utils.bitmap;

/**
 * A background load without parameters; see AsyncLoadTask.
 */
public abstract class CompatAsyncTask extends AsyncLoadTask<Void, Void, Object> {
}
