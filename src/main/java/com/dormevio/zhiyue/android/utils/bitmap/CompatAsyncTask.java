package com.dormevio.zhiyue.android.utils.bitmap;

/**
 * A background load whose parameters and result are left untyped; see AsyncLoadTask.
 */
public abstract class CompatAsyncTask extends AsyncLoadTask<Object, Object, Object> {
}
