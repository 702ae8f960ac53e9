package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

/**
 * Turns a loaded image by the degrees the user rotated it.
 */
public class ImageRotateTransformation extends BitmapTransformation {
	private final int degrees;

	public ImageRotateTransformation(Context context, int degrees) {
		super(context);
		this.degrees = degrees;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return BitmapUtils.rotate(toTransform, degrees);
	}

	@Override
	public String getId() {
		return "ImageRotateTransformation" + degrees;
	}
}
