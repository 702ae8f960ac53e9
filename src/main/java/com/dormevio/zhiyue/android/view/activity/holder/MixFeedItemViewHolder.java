/*
 * An empty holder class, with no fields, methods or behaviour of its own.
 */
package com.dormevio.zhiyue.android.view.activity.holder;

public class MixFeedItemViewHolder {
}
