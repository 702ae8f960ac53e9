package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands an image to the system's crop screen; the result comes back to the activity under
 * requestCode.
 */
public class ImageCropUtils {

	/**
	 * Crops from into to at width x height.
	 */
	public static void startCrop(Activity activity, File from, File to, int width, int height, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(from), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("return-data", false);
		intent.putExtra("output", Uri.fromFile(to));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Crops the image into a new file in the app's cache, named "crop-" and the time.
	 */
	public static void cropImage(Activity activity, File from, int width, int height, int requestCode) {
		File to = new File(activity.getExternalCacheDir(), "crop-" + System.currentTimeMillis() + ".jpg");
		startCrop(activity, from, to, width, height, requestCode);
	}
}
