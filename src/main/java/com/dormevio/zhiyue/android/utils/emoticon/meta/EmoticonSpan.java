/*
 * Inline image span that draws an emoticon taken from the registry's shared cache for a fixed
 * resource id and size.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class EmoticonSpan extends DynamicDrawableSpan {

    private final Context mContext;

    private final int mResourceId;

    private final int mSize;

    private Drawable mDrawable;

    public EmoticonSpan(Context context, int emoticonResId, int size) {
        mContext = context;
        mResourceId = emoticonResId;
        mSize = size;
    }

    /**
     * A null result is not remembered, so each later call asks the registry again until one
     * succeeds.
     */
    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            Drawable cachedDrawable = EmoticonRegistry.getCachedDrawable(mContext, mResourceId,
                    mSize);

            mDrawable = cachedDrawable;
        }
        return mDrawable;
    }
}
