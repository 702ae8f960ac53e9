package com.dormevio.zhiyue.android.view.task;

import android.graphics.Bitmap;

/**
 * An image upload; its callback hears the image, where it was stored, a description and the error.
 */
public class ImageUploader {

	public interface UploadCallback {
		void onUploadResult(Bitmap bitmap, String src, String desc, Exception e);
	}
}
